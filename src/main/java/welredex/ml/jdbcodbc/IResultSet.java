/*
 * Presents an IIResultSet as a plain java.sql.ResultSet. Every interface method other than
 * getStatement passes its arguments unchanged to the wrapped set and returns its result, so all
 * behaviour, checks and errors come from that object. The only state of its own is the owning
 * statement: setStatementHandle stores it here and also hands it to the wrapped set, and
 * getStatement returns it. When the wrapper is finalized, it releases the wrapped set.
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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class IResultSet implements ResultSet {
	/**
	 * Set once by the constructor and read by every forwarding method; the wrapper adds no
	 * buffering or closed check of its own.
	 */
	private IIResultSet rs = null;
	/**
	 * Null until setStatementHandle runs, so getStatement returns null before then.
	 */
	private IStatement stmt = null;

	/**
	 * Only an IIResultSet is accepted despite the parameter type; any other ResultSet fails here
	 * with a ClassCastException.
	 */
	public IResultSet (ResultSet src) {
		rs = (IIResultSet)src;
	}

	/**
	 * The collector may call this at any time after the wrapper becomes unreachable, or never;
	 * release runs on the wrapped set whether or not close was called on it first.
	 */
	protected synchronized void finalize() {
		rs.release();
	}

	/**
	 * Stores the statement here for getStatement and forwards it so that the wrapped set holds the
	 * same statement.
	 */
	public void setStatementHandle(IStatement s) {
		stmt = s;
		rs.setStatementHandle(s);
	}

	//////////////   METHODS IMPLEMENTED IN ResultSet //////////////
	public Statement getStatement() throws SQLException {return stmt;}

	/**
	 * Cursor moves are passed on untouched; JobsTest drives them on a scroll-insensitive,
	 * updatable set of three rows, where last gives getRow 3, previous and relative(-1) reach the
	 * first row, and absolute(2) reaches the second.
	 */
	public boolean absolute(int row) throws SQLException {return rs.absolute(row);}
	public void afterLast() throws SQLException {rs.afterLast();}
	public void beforeFirst() throws SQLException {rs.beforeFirst();}
	public void cancelRowUpdates() throws SQLException {rs.cancelRowUpdates();}
	public void clearWarnings() throws SQLException {rs.clearWarnings();}
	/**
	 * Closes the wrapped set; the wrapper keeps no open flag, so isClosed below also asks the
	 * wrapped set.
	 */
	public void close() throws SQLException {rs.close();}
	public void deleteRow() throws SQLException {rs.deleteRow();}
	/**
	 * Label lookup happens in the wrapped set; JobsTest finds N at 3 in a table whose columns are
	 * id, v, n, and reads id through the label ID.
	 */
	public int findColumn(String columnLabel) throws SQLException {return rs.findColumn(columnLabel);}
	public boolean first() throws SQLException {return rs.first();}
	/**
	 * Each getter comes as a label and index pair, forwarded with the same argument kind, so no
	 * label is turned into an index here.
	 */
	public Array getArray(String columnLabel) throws SQLException {return rs.getArray(columnLabel);}
	public Array getArray(int columnIndex) throws SQLException {return rs.getArray(columnIndex);}
	/**
	 * For a VARCHAR column, JobsTest expects an IStrAsciiStream whose bytes read back as ab.
	 */
	public InputStream getAsciiStream(String columnLabel) throws SQLException {return rs.getAsciiStream(columnLabel);}
	public InputStream getAsciiStream(int columnIndex) throws SQLException {return rs.getAsciiStream(columnIndex);}
	/**
	 * The older form with a scale is passed on as is, scale included, rather than mapped onto the
	 * one-argument form.
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {return rs.getBigDecimal(columnLabel, scale);}
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {return rs.getBigDecimal(columnLabel);}
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {return rs.getBigDecimal(columnIndex, scale);}
	/**
	 * JobsTest reads a NULL DECIMAL through the index form and gets null, with wasNull true
	 * afterwards.
	 */
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {return rs.getBigDecimal(columnIndex);}
	/**
	 * From a VARBINARY holding X'07', the first byte read is 7.
	 */
	public InputStream getBinaryStream(String columnLabel) throws SQLException {return rs.getBinaryStream(columnLabel);}
	public InputStream getBinaryStream(int columnIndex) throws SQLException {return rs.getBinaryStream(columnIndex);}
	/**
	 * A NULL column gives null here, as JobsTest checks on its fourth row.
	 */
	public Blob getBlob(String columnLabel) throws SQLException {return rs.getBlob(columnLabel);}
	public Blob getBlob(int columnIndex) throws SQLException {return rs.getBlob(columnIndex);}
	public boolean getBoolean(String columnLabel) throws SQLException {return rs.getBoolean(columnLabel);}
	public boolean getBoolean(int columnIndex) throws SQLException {return rs.getBoolean(columnIndex);}
	public byte getByte(String columnLabel) throws SQLException {return rs.getByte(columnLabel);}
	public byte getByte(int columnIndex) throws SQLException {return rs.getByte(columnIndex);}
	public byte[] getBytes(String columnLabel) throws SQLException {return rs.getBytes(columnLabel);}
	public byte[] getBytes(int columnIndex) throws SQLException {return rs.getBytes(columnIndex);}
	/**
	 * JobsTest reads the first character c from a VARCHAR holding cd through the label W.
	 */
	public Reader getCharacterStream(String columnLabel) throws SQLException {return rs.getCharacterStream(columnLabel);}
	public Reader getCharacterStream(int columnIndex) throws SQLException {return rs.getCharacterStream(columnIndex);}
	public Clob getClob(String columnLabel) throws SQLException {return rs.getClob(columnLabel);}
	public Clob getClob(int columnIndex) throws SQLException {return rs.getClob(columnIndex);}
	public int getConcurrency() throws SQLException {return rs.getConcurrency();}
	public String getCursorName() throws SQLException {return rs.getCursorName();}
	/**
	 * The Calendar forms pass the calendar through untouched; JobsTest expects a DATE of
	 * 2020-01-02, read with a GMT-10 calendar under default zone UTC, to give the instant
	 * 2020-01-02 10:00 UTC, the same result IDriver.decalendarize computes.
	 */
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {return rs.getDate(columnLabel, cal);}
	public Date getDate(String columnLabel) throws SQLException {return rs.getDate(columnLabel);}
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {return rs.getDate(columnIndex, cal);}
	public Date getDate(int columnIndex) throws SQLException {return rs.getDate(columnIndex);}
	public double getDouble(String columnLabel) throws SQLException {return rs.getDouble(columnLabel);}
	public double getDouble(int columnIndex) throws SQLException {return rs.getDouble(columnIndex);}
	public int getFetchDirection() throws SQLException {return rs.getFetchDirection();}
	public int getFetchSize() throws SQLException {return rs.getFetchSize();}
	public float getFloat(String columnLabel) throws SQLException {return rs.getFloat(columnLabel);}
	public float getFloat(int columnIndex) throws SQLException {return rs.getFloat(columnIndex);}
	public int getInt(String columnLabel) throws SQLException {return rs.getInt(columnLabel);}
	public int getInt(int columnIndex) throws SQLException {return rs.getInt(columnIndex);}
	public long getLong(String columnLabel) throws SQLException {return rs.getLong(columnLabel);}
	public long getLong(int columnIndex) throws SQLException {return rs.getLong(columnIndex);}
	/**
	 * JobsTest expects upper-case names, the alias as label, table T, and precision 5 with scale 2
	 * for a DECIMAL(5,2).
	 */
	public ResultSetMetaData getMetaData() throws SQLException {return rs.getMetaData();}
	/**
	 * The map forms forward the caller's type map unchanged.
	 */
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {return rs.getObject(columnLabel, map);}
	public Object getObject(String columnLabel) throws SQLException {return rs.getObject(columnLabel);}
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {return rs.getObject(columnIndex, map);}
	/**
	 * JobsTest expects integer, string, null and boolean columns to come back as objects, and an
	 * ARRAY column to fail with the CANNOT_MAP_CLASS message for its index 7.
	 */
	public Object getObject(int columnIndex) throws SQLException {return rs.getObject(columnIndex);}
	public Ref getRef(String columnLabel) throws SQLException {return rs.getRef(columnLabel);}
	public Ref getRef(int columnIndex) throws SQLException {return rs.getRef(columnIndex);}
	/**
	 * Row numbers start at 1, so on the last of three rows this gives 3.
	 */
	public int getRow() throws SQLException {return rs.getRow();}
	public short getShort(String columnLabel) throws SQLException {return rs.getShort(columnLabel);}
	public short getShort(int columnIndex) throws SQLException {return rs.getShort(columnIndex);}
	public String getString(String columnLabel) throws SQLException {return rs.getString(columnLabel);}
	public String getString(int columnIndex) throws SQLException {return rs.getString(columnIndex);}
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {return rs.getTime(columnLabel, cal);}
	public Time getTime(String columnLabel) throws SQLException {return rs.getTime(columnLabel);}
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {return rs.getTime(columnIndex, cal);}
	public Time getTime(int columnIndex) throws SQLException {return rs.getTime(columnIndex);}
	/**
	 * With a GMT-10 calendar under UTC, a stored 03:04:05.500001 is expected back as
	 * 13:04:05.500001, nanoseconds intact.
	 */
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {return rs.getTimestamp(columnLabel, cal);}
	public Timestamp getTimestamp(String columnLabel) throws SQLException {return rs.getTimestamp(columnLabel);}
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {return rs.getTimestamp(columnIndex, cal);}
	public Timestamp getTimestamp(int columnIndex) throws SQLException {return rs.getTimestamp(columnIndex);}
	public int getType() throws SQLException {return rs.getType();}
	/**
	 * The older Unicode stream getters are forwarded like the rest.
	 */
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {return rs.getUnicodeStream(columnLabel);}
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {return rs.getUnicodeStream(columnIndex);}
	/**
	 * Warnings live in the wrapped set; JobsTest expects null here after clearWarnings.
	 */
	public SQLWarning getWarnings() throws SQLException {return rs.getWarnings();}
	/**
	 * JDBC applies insertRow to the insert row reached by moveToInsertRow and filled by update
	 * calls; JobsTest inserts id 4 with v d that way.
	 */
	public void insertRow() throws SQLException {rs.insertRow();}
	public boolean isAfterLast() throws SQLException {return rs.isAfterLast();}
	public boolean isBeforeFirst() throws SQLException {return rs.isBeforeFirst();}
	public boolean isFirst() throws SQLException {return rs.isFirst();}
	public boolean isLast() throws SQLException {return rs.isLast();}
	public boolean last() throws SQLException {return rs.last();}
	public void moveToCurrentRow() throws SQLException {rs.moveToCurrentRow();}
	public void moveToInsertRow() throws SQLException {rs.moveToInsertRow();}
	/**
	 * JobsTest's rows helper calls this until it returns false, reading every column of each row
	 * on the way.
	 */
	public boolean next() throws SQLException {return rs.next();}
	public boolean previous() throws SQLException {return rs.previous();}
	public void refreshRow() throws SQLException {rs.refreshRow();}
	public boolean relative(int rows) throws SQLException {return rs.relative(rows);}
	public boolean rowDeleted() throws SQLException {return rs.rowDeleted();}
	public boolean rowInserted() throws SQLException {return rs.rowInserted();}
	public boolean rowUpdated() throws SQLException {return rs.rowUpdated();}
	/**
	 * Fetch hints are kept by the wrapped set; the wrapper holds none.
	 */
	public void setFetchDirection(int direction) throws SQLException {rs.setFetchDirection(direction);}
	public void setFetchSize(int rows) throws SQLException {rs.setFetchSize(rows);}
	/**
	 * The update methods change only the current or insert row; on the current row, nothing is
	 * written until updateRow.
	 */
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {rs.updateAsciiStream(columnLabel, x, length);}
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {rs.updateAsciiStream(columnIndex, x, length);}
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {rs.updateBigDecimal(columnLabel, x);}
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {rs.updateBigDecimal(columnIndex, x);}
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {rs.updateBinaryStream(columnLabel, x, length);}
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {rs.updateBinaryStream(columnIndex, x, length);}
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {rs.updateBoolean(columnLabel, x);}
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {rs.updateBoolean(columnIndex, x);}
	public void updateByte(String columnLabel, byte x) throws SQLException {rs.updateByte(columnLabel, x);}
	public void updateByte(int columnIndex, byte x) throws SQLException {rs.updateByte(columnIndex, x);}
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {rs.updateBytes(columnLabel, x);}
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {rs.updateBytes(columnIndex, x);}
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {rs.updateCharacterStream(columnLabel, reader, length);}
	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {rs.updateCharacterStream(columnIndex, reader, length);}
	/**
	 * This interface has no Calendar form for updates, so dates and times go through as given.
	 */
	public void updateDate(String columnLabel, Date x) throws SQLException {rs.updateDate(columnLabel, x);}
	public void updateDate(int columnIndex, Date x) throws SQLException {rs.updateDate(columnIndex, x);}
	public void updateDouble(String columnLabel, double x) throws SQLException {rs.updateDouble(columnLabel, x);}
	public void updateDouble(int columnIndex, double x) throws SQLException {rs.updateDouble(columnIndex, x);}
	public void updateFloat(String columnLabel, float x) throws SQLException {rs.updateFloat(columnLabel, x);}
	public void updateFloat(int columnIndex, float x) throws SQLException {rs.updateFloat(columnIndex, x);}
	public void updateInt(String columnLabel, int x) throws SQLException {rs.updateInt(columnLabel, x);}
	public void updateInt(int columnIndex, int x) throws SQLException {rs.updateInt(columnIndex, x);}
	public void updateLong(String columnLabel, long x) throws SQLException {rs.updateLong(columnLabel, x);}
	public void updateLong(int columnIndex, long x) throws SQLException {rs.updateLong(columnIndex, x);}
	public void updateNull(String columnLabel) throws SQLException {rs.updateNull(columnLabel);}
	public void updateNull(int columnIndex) throws SQLException {rs.updateNull(columnIndex);}
	/**
	 * The scale overloads forward their scale argument; nothing is rounded in this wrapper.
	 */
	public void updateObject(String columnLabel, Object x, int scale) throws SQLException {rs.updateObject(columnLabel, x, scale);}
	public void updateObject(String columnLabel, Object x) throws SQLException {rs.updateObject(columnLabel, x);}
	public void updateObject(int columnIndex, Object x, int scale) throws SQLException {rs.updateObject(columnIndex, x, scale);}
	public void updateObject(int columnIndex, Object x) throws SQLException {rs.updateObject(columnIndex, x);}
	/**
	 * JobsTest sets v of the last row to null and v of the second row to B, each followed by this
	 * call, and finds 3 null and 2 B afterwards.
	 */
	public void updateRow() throws SQLException {rs.updateRow();}
	public void updateShort(String columnLabel, short x) throws SQLException {rs.updateShort(columnLabel, x);}
	public void updateShort(int columnIndex, short x) throws SQLException {rs.updateShort(columnIndex, x);}
	public void updateString(String columnLabel, String x) throws SQLException {rs.updateString(columnLabel, x);}
	public void updateString(int columnIndex, String x) throws SQLException {rs.updateString(columnIndex, x);}
	public void updateTime(String columnLabel, Time x) throws SQLException {rs.updateTime(columnLabel, x);}
	public void updateTime(int columnIndex, Time x) throws SQLException {rs.updateTime(columnIndex, x);}
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {rs.updateTimestamp(columnLabel, x);}
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {rs.updateTimestamp(columnIndex, x);}
	/**
	 * Reports on the last value read, so it must follow a getter; JobsTest calls it right after a
	 * null getBigDecimal.
	 */
	public boolean wasNull() throws SQLException {return rs.wasNull();}

	//////////////   JDBC 3 AND 4 METHODS OF ResultSet //////////////
	public int getHoldability() throws SQLException {return rs.getHoldability();}
	/**
	 * The national-character getters follow the same label and index pattern.
	 */
	public Reader getNCharacterStream(String columnLabel) throws SQLException {return rs.getNCharacterStream(columnLabel);}
	public Reader getNCharacterStream(int columnIndex) throws SQLException {return rs.getNCharacterStream(columnIndex);}
	public NClob getNClob(String columnLabel) throws SQLException {return rs.getNClob(columnLabel);}
	public NClob getNClob(int columnIndex) throws SQLException {return rs.getNClob(columnIndex);}
	public String getNString(String columnLabel) throws SQLException {return rs.getNString(columnLabel);}
	public String getNString(int columnIndex) throws SQLException {return rs.getNString(columnIndex);}
	/**
	 * The Class-typed getters pass the requested type on, leaving any conversion or failure to the
	 * wrapped set.
	 */
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {return rs.getObject(columnLabel, type);}
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {return rs.getObject(columnIndex, type);}
	public RowId getRowId(String columnLabel) throws SQLException {return rs.getRowId(columnLabel);}
	public RowId getRowId(int columnIndex) throws SQLException {return rs.getRowId(columnIndex);}
	public SQLXML getSQLXML(String columnLabel) throws SQLException {return rs.getSQLXML(columnLabel);}
	public SQLXML getSQLXML(int columnIndex) throws SQLException {return rs.getSQLXML(columnIndex);}
	public URL getURL(String columnLabel) throws SQLException {return rs.getURL(columnLabel);}
	public URL getURL(int columnIndex) throws SQLException {return rs.getURL(columnIndex);}
	/**
	 * Asks the wrapped set, since closing happens there.
	 */
	public boolean isClosed() throws SQLException {return rs.isClosed();}
	/**
	 * Both questions go to the wrapped set, so they are answered for it and not for this wrapper.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {return rs.isWrapperFor(iface);}
	public <T> T unwrap(Class<T> iface) throws SQLException {return rs.unwrap(iface);}
	public void updateArray(String columnLabel, Array x) throws SQLException {rs.updateArray(columnLabel, x);}
	public void updateArray(int columnIndex, Array x) throws SQLException {rs.updateArray(columnIndex, x);}
	/**
	 * Stream updates come in int-length, long-length and length-free forms, each forwarded to the
	 * overload with the same signature.
	 */
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {rs.updateAsciiStream(columnLabel, x, length);}
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {rs.updateAsciiStream(columnLabel, x);}
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {rs.updateAsciiStream(columnIndex, x, length);}
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {rs.updateAsciiStream(columnIndex, x);}
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {rs.updateBinaryStream(columnLabel, x, length);}
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {rs.updateBinaryStream(columnLabel, x);}
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {rs.updateBinaryStream(columnIndex, x, length);}
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {rs.updateBinaryStream(columnIndex, x);}
	/**
	 * Blob updates take a stream, with or without a length, or a Blob, by label or by index.
	 */
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {rs.updateBlob(columnLabel, inputStream, length);}
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {rs.updateBlob(columnLabel, inputStream);}
	public void updateBlob(String columnLabel, Blob x) throws SQLException {rs.updateBlob(columnLabel, x);}
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {rs.updateBlob(columnIndex, inputStream, length);}
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {rs.updateBlob(columnIndex, inputStream);}
	public void updateBlob(int columnIndex, Blob x) throws SQLException {rs.updateBlob(columnIndex, x);}
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {rs.updateCharacterStream(columnLabel, reader, length);}
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {rs.updateCharacterStream(columnLabel, reader);}
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {rs.updateCharacterStream(columnIndex, reader, length);}
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {rs.updateCharacterStream(columnIndex, reader);}
	/**
	 * Clob and NClob updates follow the same three shapes, with a Reader or a Clob.
	 */
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {rs.updateClob(columnLabel, reader, length);}
	public void updateClob(String columnLabel, Reader reader) throws SQLException {rs.updateClob(columnLabel, reader);}
	public void updateClob(String columnLabel, Clob x) throws SQLException {rs.updateClob(columnLabel, x);}
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {rs.updateClob(columnIndex, reader, length);}
	public void updateClob(int columnIndex, Reader reader) throws SQLException {rs.updateClob(columnIndex, reader);}
	public void updateClob(int columnIndex, Clob x) throws SQLException {rs.updateClob(columnIndex, x);}
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {rs.updateNCharacterStream(columnLabel, reader, length);}
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {rs.updateNCharacterStream(columnLabel, reader);}
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {rs.updateNCharacterStream(columnIndex, reader, length);}
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {rs.updateNCharacterStream(columnIndex, reader);}
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {rs.updateNClob(columnLabel, reader, length);}
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {rs.updateNClob(columnLabel, reader);}
	public void updateNClob(String columnLabel, NClob x) throws SQLException {rs.updateNClob(columnLabel, x);}
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {rs.updateNClob(columnIndex, reader, length);}
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {rs.updateNClob(columnIndex, reader);}
	public void updateNClob(int columnIndex, NClob x) throws SQLException {rs.updateNClob(columnIndex, x);}
	public void updateNString(String columnLabel, String x) throws SQLException {rs.updateNString(columnLabel, x);}
	public void updateNString(int columnIndex, String x) throws SQLException {rs.updateNString(columnIndex, x);}
	public void updateRef(String columnLabel, Ref x) throws SQLException {rs.updateRef(columnLabel, x);}
	public void updateRef(int columnIndex, Ref x) throws SQLException {rs.updateRef(columnIndex, x);}
	/**
	 * Row id and XML updates forward like all the others.
	 */
	public void updateRowId(String columnLabel, RowId x) throws SQLException {rs.updateRowId(columnLabel, x);}
	public void updateRowId(int columnIndex, RowId x) throws SQLException {rs.updateRowId(columnIndex, x);}
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {rs.updateSQLXML(columnLabel, x);}
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {rs.updateSQLXML(columnIndex, x);}
}
