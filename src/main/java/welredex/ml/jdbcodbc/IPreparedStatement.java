/*
 * Wraps a driver prepared statement, held as an IIPreparedStatement, and exposes it as a JDBC
 * PreparedStatement by forwarding nearly every call unchanged. Two methods add behaviour:
 * executeQuery wraps any returned result set in an IResultSet tied back to this wrapper, and
 * executeBatch runs a single update. When the wrapper is finalized, it calls release on the
 * wrapped statement.
 */
package welredex.ml.jdbcodbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class IPreparedStatement extends IStatement implements PreparedStatement {
	/**
	 * The same object passed to IStatement's constructor, kept with its concrete type so that
	 * prepared-statement calls can be forwarded to it.
	 */
	private IIPreparedStatement pstmt = null;

	/**
	 * super(src) receives the statement first; the cast then fails with ClassCastException for any
	 * PreparedStatement that is not an IIPreparedStatement.
	 */
	public IPreparedStatement (PreparedStatement src) {
		super(src);
		pstmt = (IIPreparedStatement)src;
	}

	/**
	 * Called by the garbage collector once this wrapper is unreachable; it hands release to the
	 * wrapped statement.
	 */
	protected synchronized void finalize() {
		pstmt.release();
	}


	//////////////   METHODS IMPLEMENTED IN PreparedStatement //////////////
	public ResultSet executeQuery() throws SQLException {
		// Stays null when the wrapped statement returns no result set, so callers receive null in
		// that case.
		IResultSet rs=null;
		ResultSet ressrc = pstmt.executeQuery();
		if (ressrc != null) {
			// The raw result set is wrapped, and this wrapper, rather than the inner pstmt, is
			// passed as its statement handle.
			rs = new IResultSet(ressrc);
			rs.setStatementHandle(this);
		}
		return rs;
	}

	/**
	 * Forwards unchanged; an update count needs no wrapping.
	 */
	public int executeUpdate() throws SQLException {return pstmt.executeUpdate();}

	/**
	 * Parameter setters from here on forward directly, so index checks and type conversion happen
	 * in the wrapped statement.
	 */
	public void setNull(int i, int type) throws SQLException {pstmt.setNull(i, type);}

	public void setBoolean(int i,  boolean x) throws SQLException {pstmt.setBoolean(i, x); }

	public void setByte(int i,   byte x) throws SQLException {pstmt.setByte(i, x);}

	public void setShort(int i,   short x) throws SQLException {pstmt.setShort(i, x);}

	public void setInt(int i,   int x) throws SQLException {pstmt.setInt(i, x);}

	public void setLong(int i,   long x) throws SQLException {pstmt.setLong(i, x);}

	public void setFloat(int i,   float x) throws SQLException {pstmt.setFloat(i, x);}

	public void setDouble(int i,   double x) throws SQLException {pstmt.setDouble(i, x);}

	public void setBigDecimal(int i,   BigDecimal x) throws SQLException {pstmt.setBigDecimal(i, x);}

	public void setString(int i,   String x) throws SQLException {pstmt.setString(i, x);}

	public void setBytes(int i,   byte[] x) throws SQLException {pstmt.setBytes(i, x);}

	public void setDate(int i,   Date x) throws SQLException {pstmt.setDate(i, x);}

	public void setTime(int i,   Time x) throws SQLException {pstmt.setTime(i, x);}

	public void setTimestamp(int i,   Timestamp x) throws SQLException {pstmt.setTimestamp(i, x);}

	public void setAsciiStream(int i,   InputStream x, int length)  throws SQLException
	{pstmt.setAsciiStream(i, x, length);}

	public void setUnicodeStream(int i,   InputStream x, int length)  throws SQLException
	{pstmt.setUnicodeStream(i, x, length);}

	public void setBinaryStream(int i,   InputStream x, int length) throws SQLException
	{pstmt.setBinaryStream(i, x, length);}

	public void clearParameters() throws SQLException {pstmt.clearParameters();}

	public void setObject(int i,   Object x, int targetSqlType, int scale) throws SQLException
	{pstmt.setObject(i, x, targetSqlType, scale);}

	public void setObject(int i,   Object x, int targetSqlType) throws SQLException
	{pstmt.setObject(i,  x, targetSqlType);
	}
	public void setObject(int i,   Object x) throws SQLException
	{
		pstmt.setObject(i, x);
	}

	/**
	 * Forwards execute; unlike executeQuery, it wraps nothing because it returns only a boolean.
	 */
	public boolean execute() throws SQLException {return pstmt.execute();}

	public void setCharacterStream(int i, Reader reader, int length) throws SQLException
	{pstmt.setCharacterStream(i, reader, length);}

	public void setRef(int i,  Ref x) throws SQLException {pstmt.setRef(i, x);}

	public void setBlob(int i,  Blob x) throws SQLException {pstmt.setBlob(i, x);}

	public void setClob(int i,  Clob x) throws SQLException {pstmt.setClob(i, x);}

	public void setArray(int i,  Array x) throws SQLException {pstmt.setArray(i, x);}

	/**
	 * Returns the wrapped statement's metadata object as is, without wrapping.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {return pstmt.getMetaData();}

	public void setDate(int i,  Date x, Calendar cal) throws SQLException {pstmt.setDate(i, x, cal);}

	public void setTime(int i,  Time x, Calendar cal) throws SQLException {pstmt.setTime(i, x, cal);}

	public void setTimestamp(int i,  Timestamp x, Calendar cal) throws SQLException {pstmt.setTimestamp(i, x, cal);}

	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException
	{pstmt.setNull(paramIndex, sqlType, typeName);}

	public void addBatch() throws SQLException {pstmt.addBatch();}
	
	/**
	 * Extra public method outside the PreparedStatement interface, forwarded unchanged with both
	 * arguments.
	 */
	public void setBatchStringSize(int paramIndex, int size) throws SQLException {
		pstmt.setBatchStringSize(paramIndex, size);
	}
	
	public int[] executeBatch() throws SQLException {
		// Runs the statement once through executeUpdate and reports its count in both slots.
		int[] retArray = new int[2];
		// Example: if the update reports 3 rows, the result is {3, 3}; the array length is fixed
		// at 2 here, whatever addBatch calls came before.
		retArray[1] = pstmt.executeUpdate();
		retArray[0] = retArray[1];
		return retArray;
	}

	//////////////   JDBC 3 AND 4 METHODS OF PreparedStatement //////////////
	public ParameterMetaData getParameterMetaData() throws SQLException {return pstmt.getParameterMetaData();}
	/**
	 * JDBC 4 stream and national-character setters forward unchanged, so any that are unsupported
	 * fail inside the wrapped statement.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {pstmt.setAsciiStream(parameterIndex, x, length);}
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {pstmt.setAsciiStream(parameterIndex, x);}
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {pstmt.setBinaryStream(parameterIndex, x, length);}
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {pstmt.setBinaryStream(parameterIndex, x);}
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {pstmt.setBlob(parameterIndex, inputStream, length);}
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {pstmt.setBlob(parameterIndex, inputStream);}
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {pstmt.setCharacterStream(parameterIndex, reader, length);}
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {pstmt.setCharacterStream(parameterIndex, reader);}
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {pstmt.setClob(parameterIndex, reader, length);}
	public void setClob(int parameterIndex, Reader reader) throws SQLException {pstmt.setClob(parameterIndex, reader);}
	public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {pstmt.setNCharacterStream(parameterIndex, reader, length);}
	public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {pstmt.setNCharacterStream(parameterIndex, reader);}
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {pstmt.setNClob(parameterIndex, reader, length);}
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {pstmt.setNClob(parameterIndex, reader);}
	public void setNClob(int parameterIndex, NClob x) throws SQLException {pstmt.setNClob(parameterIndex, x);}
	public void setNString(int parameterIndex, String x) throws SQLException {pstmt.setNString(parameterIndex, x);}
	public void setRowId(int parameterIndex, RowId x) throws SQLException {pstmt.setRowId(parameterIndex, x);}
	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {pstmt.setSQLXML(parameterIndex, x);}
	public void setURL(int parameterIndex, URL x) throws SQLException {pstmt.setURL(parameterIndex, x);}
}
