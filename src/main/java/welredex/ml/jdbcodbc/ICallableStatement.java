/*
 * Publishes a driver callable statement through the JDBC CallableStatement interface by forwarding
 * every call to the statement it was built from. The constructor gives that object to
 * IPreparedStatement and also keeps it, cast to IICallableStatement, in cstmt, so the superclass
 * and this class hold the same statement. Output parameters follow the JDBC order: register them,
 * execute, then read them with the index or name getters and check wasNull. When the wrapper is
 * garbage collected, finalize releases the underlying statement.
 */
package welredex.ml.jdbcodbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class ICallableStatement extends IPreparedStatement
          implements CallableStatement
{
    /**
     * The same object that was passed to the superclass, typed as IICallableStatement so the
     * callable-specific calls can reach it. No method here replaces it after construction.
     */
    private IICallableStatement cstmt;

    /**
     * The argument must be an IICallableStatement at run time. Otherwise the cast below throws
     * ClassCastException after the superclass has already been built with it.
     */
    public ICallableStatement(CallableStatement cs) {
        super(cs);
        cstmt = (IICallableStatement) cs;
    }

    /**
     * Runs when the collector finalizes this wrapper, and releases the underlying statement
     * through cstmt.
     */
    protected synchronized void finalize()
    {
        cstmt.release();
    }

    /*
     *  CallableStatement Methods
     */
    public boolean wasNull() throws SQLException {
        // Reports on the most recent output-parameter read, so it only means something right after
        // one of the getters below. The primitive getters cannot return null, so this is how a
        // caller tells a SQL NULL apart from a real 0 or false.
        return cstmt.wasNull();
    }

    /**
     * Parameter indexes are 1-based as in the rest of JDBC. Each index getter reads an output
     * parameter that was registered with registerOutParameter before execution.
     */
    public String getString(int pidx) throws SQLException {
        return cstmt.getString(pidx);
    }

    public boolean getBoolean(int pidx) throws SQLException {
        return cstmt.getBoolean(pidx);
    }

    /**
     * As with getBoolean above, the primitive result gives no sign of SQL NULL on its own, so
     * wasNull must be checked after the call.
     */
    public byte getByte(int pidx) throws SQLException {
        return cstmt.getByte(pidx);
    }

    public short getShort(int pidx) throws SQLException {
        return cstmt.getShort(pidx);
    }

    public int getInt(int pidx) throws SQLException {
        return cstmt.getInt(pidx);
    }

    public long getLong(int pidx) throws SQLException {
        return cstmt.getLong(pidx);
    }

    public float getFloat(int pidx) throws SQLException {
        return cstmt.getFloat(pidx);
    }

    public double getDouble(int pidx) throws SQLException {
        return cstmt.getDouble(pidx);
    }

    /**
     * The scale argument is passed through as given; the one-argument overload below leaves the
     * scale to cstmt.
     */
    public BigDecimal getBigDecimal(int pidx, int scale) throws SQLException {
        return cstmt.getBigDecimal(pidx, scale);
    }

    public byte[] getBytes(int pidx) throws SQLException {
        return cstmt.getBytes(pidx);
    }

    public Date getDate(int pidx) throws SQLException {
        return cstmt.getDate(pidx);
    }

    public Time getTime(int pidx) throws SQLException {
        return cstmt.getTime(pidx);
    }

    public Timestamp getTimestamp(int pidx) throws SQLException {
        return cstmt.getTimestamp(pidx);
    }

    /**
     * Returns whatever object cstmt builds for the parameter. The Map overload below passes the
     * caller's type map through unchanged.
     */
    public Object getObject(int pidx) throws SQLException {
        return cstmt.getObject(pidx);
    }

    public BigDecimal getBigDecimal(int pidx) throws SQLException {
        return cstmt.getBigDecimal(pidx);
    }

    public Object getObject(int pidx, Map map) throws SQLException {
        return cstmt.getObject(pidx, map);
    }

    public Ref getRef(int pidx) throws SQLException {
        return cstmt.getRef(pidx);
    }

    /**
     * The Blob, Clob and Array getters hand back the objects cstmt creates; this class does not
     * wrap them.
     */
    public Blob getBlob(int pidx) throws SQLException {
        return cstmt.getBlob(pidx);
    }

    public Clob getClob(int pidx) throws SQLException {
        return cstmt.getClob(pidx);
    }

    public Array getArray(int pidx) throws SQLException {
        return cstmt.getArray(pidx);
    }

    /**
     * The Calendar overloads pass the caller's calendar to cstmt alongside the index, for use in
     * building the date, time or timestamp value.
     */
    public Date getDate(int pidx, Calendar cal) throws SQLException {
        return cstmt.getDate(pidx, cal);
    }

    public Time getTime(int pidx, Calendar cal) throws SQLException {
        return cstmt.getTime(pidx, cal);
    }

    public Timestamp getTimestamp(int pidx, Calendar cal) throws SQLException {
        return cstmt.getTimestamp(pidx, cal);
    }

    /**
     * sqltype is a java.sql.Types code. Registration has to happen before the statement runs so
     * that the value can be read back afterwards.
     */
    public void registerOutParameter(int pidx, int sqltype) throws SQLException {
        cstmt.registerOutParameter(pidx, sqltype);
    }

    /**
     * The extra scale applies to numeric output types such as DECIMAL, where it fixes the number
     * of digits after the decimal point.
     */
    public void registerOutParameter(int pidx, int sqltype, int scale) throws SQLException {
        cstmt.registerOutParameter(pidx, sqltype, scale);
    }

    /**
     * This overload adds a type name, for user-defined or REF output types.
     */
    public void registerOutParameter(int pidx, int ttype, String tname) throws SQLException {
        cstmt.registerOutParameter(pidx, ttype, tname);
    }

    /*
     *  JDBC 3 and 4 CallableStatement Methods
     */
    public Array getArray(String parameterName) throws SQLException {return cstmt.getArray(parameterName);}
    /**
     * The name-based getters mirror the index-based ones but identify the parameter by its
     * declared name. The lookup from name to parameter happens in cstmt.
     */
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {return cstmt.getBigDecimal(parameterName);}
    public Blob getBlob(String parameterName) throws SQLException {return cstmt.getBlob(parameterName);}
    public boolean getBoolean(String parameterName) throws SQLException {return cstmt.getBoolean(parameterName);}
    public byte getByte(String parameterName) throws SQLException {return cstmt.getByte(parameterName);}
    public byte[] getBytes(String parameterName) throws SQLException {return cstmt.getBytes(parameterName);}
    public Reader getCharacterStream(String parameterName) throws SQLException {return cstmt.getCharacterStream(parameterName);}
    /**
     * An index-based variant placed among the name-based ones; it forwards in the same way as the
     * rest.
     */
    public Reader getCharacterStream(int parameterIndex) throws SQLException {return cstmt.getCharacterStream(parameterIndex);}
    public Clob getClob(String parameterName) throws SQLException {return cstmt.getClob(parameterName);}
    public Date getDate(String parameterName, Calendar cal) throws SQLException {return cstmt.getDate(parameterName, cal);}
    public Date getDate(String parameterName) throws SQLException {return cstmt.getDate(parameterName);}
    public double getDouble(String parameterName) throws SQLException {return cstmt.getDouble(parameterName);}
    public float getFloat(String parameterName) throws SQLException {return cstmt.getFloat(parameterName);}
    public int getInt(String parameterName) throws SQLException {return cstmt.getInt(parameterName);}
    public long getLong(String parameterName) throws SQLException {return cstmt.getLong(parameterName);}
    public Reader getNCharacterStream(String parameterName) throws SQLException {return cstmt.getNCharacterStream(parameterName);}
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {return cstmt.getNCharacterStream(parameterIndex);}
    public NClob getNClob(String parameterName) throws SQLException {return cstmt.getNClob(parameterName);}
    public NClob getNClob(int parameterIndex) throws SQLException {return cstmt.getNClob(parameterIndex);}
    public String getNString(String parameterName) throws SQLException {return cstmt.getNString(parameterName);}
    public String getNString(int parameterIndex) throws SQLException {return cstmt.getNString(parameterIndex);}
    /**
     * The Class overloads ask cstmt to convert the value to the requested type T and return it
     * already typed, with no cast here.
     */
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {return cstmt.getObject(parameterName, type);}
    public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {return cstmt.getObject(parameterName, map);}
    public Object getObject(String parameterName) throws SQLException {return cstmt.getObject(parameterName);}
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {return cstmt.getObject(parameterIndex, type);}
    public Ref getRef(String parameterName) throws SQLException {return cstmt.getRef(parameterName);}
    public RowId getRowId(String parameterName) throws SQLException {return cstmt.getRowId(parameterName);}
    public RowId getRowId(int parameterIndex) throws SQLException {return cstmt.getRowId(parameterIndex);}
    public SQLXML getSQLXML(String parameterName) throws SQLException {return cstmt.getSQLXML(parameterName);}
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {return cstmt.getSQLXML(parameterIndex);}
    public short getShort(String parameterName) throws SQLException {return cstmt.getShort(parameterName);}
    public String getString(String parameterName) throws SQLException {return cstmt.getString(parameterName);}
    public Time getTime(String parameterName, Calendar cal) throws SQLException {return cstmt.getTime(parameterName, cal);}
    public Time getTime(String parameterName) throws SQLException {return cstmt.getTime(parameterName);}
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {return cstmt.getTimestamp(parameterName, cal);}
    public Timestamp getTimestamp(String parameterName) throws SQLException {return cstmt.getTimestamp(parameterName);}
    public URL getURL(String parameterName) throws SQLException {return cstmt.getURL(parameterName);}
    public URL getURL(int parameterIndex) throws SQLException {return cstmt.getURL(parameterIndex);}
    /**
     * Named forms of output-parameter registration, with the same order rule as the index-based
     * ones: register before execution, read after.
     */
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {cstmt.registerOutParameter(parameterName, sqlType, typeName);}
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {cstmt.registerOutParameter(parameterName, sqlType, scale);}
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {cstmt.registerOutParameter(parameterName, sqlType);}
    /**
     * The named setters supply input values by parameter name. The int, long and no-length
     * overloads of each stream setter are forwarded separately, so cstmt decides how much of the
     * stream to read in each case.
     */
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {cstmt.setAsciiStream(parameterName, x, length);}
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {cstmt.setAsciiStream(parameterName, x, length);}
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {cstmt.setAsciiStream(parameterName, x);}
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {cstmt.setBigDecimal(parameterName, x);}
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {cstmt.setBinaryStream(parameterName, x, length);}
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {cstmt.setBinaryStream(parameterName, x, length);}
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {cstmt.setBinaryStream(parameterName, x);}
    /**
     * setBlob accepts either a stream, with or without a length, or an existing Blob. All three go
     * to the matching cstmt overload.
     */
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {cstmt.setBlob(parameterName, inputStream, length);}
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {cstmt.setBlob(parameterName, inputStream);}
    public void setBlob(String parameterName, Blob x) throws SQLException {cstmt.setBlob(parameterName, x);}
    public void setBoolean(String parameterName, boolean x) throws SQLException {cstmt.setBoolean(parameterName, x);}
    public void setByte(String parameterName, byte x) throws SQLException {cstmt.setByte(parameterName, x);}
    public void setBytes(String parameterName, byte[] x) throws SQLException {cstmt.setBytes(parameterName, x);}
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {cstmt.setCharacterStream(parameterName, reader, length);}
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {cstmt.setCharacterStream(parameterName, reader, length);}
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {cstmt.setCharacterStream(parameterName, reader);}
    public void setClob(String parameterName, Reader reader, long length) throws SQLException {cstmt.setClob(parameterName, reader, length);}
    public void setClob(String parameterName, Reader reader) throws SQLException {cstmt.setClob(parameterName, reader);}
    public void setClob(String parameterName, Clob x) throws SQLException {cstmt.setClob(parameterName, x);}
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {cstmt.setDate(parameterName, x, cal);}
    public void setDate(String parameterName, Date x) throws SQLException {cstmt.setDate(parameterName, x);}
    public void setDouble(String parameterName, double x) throws SQLException {cstmt.setDouble(parameterName, x);}
    public void setFloat(String parameterName, float x) throws SQLException {cstmt.setFloat(parameterName, x);}
    public void setInt(String parameterName, int x) throws SQLException {cstmt.setInt(parameterName, x);}
    public void setLong(String parameterName, long x) throws SQLException {cstmt.setLong(parameterName, x);}
    public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException {cstmt.setNCharacterStream(parameterName, reader, length);}
    public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {cstmt.setNCharacterStream(parameterName, reader);}
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {cstmt.setNClob(parameterName, reader, length);}
    public void setNClob(String parameterName, Reader reader) throws SQLException {cstmt.setNClob(parameterName, reader);}
    public void setNClob(String parameterName, NClob x) throws SQLException {cstmt.setNClob(parameterName, x);}
    public void setNString(String parameterName, String x) throws SQLException {cstmt.setNString(parameterName, x);}
    /**
     * sqlType is a java.sql.Types code; the typeName form names a user-defined or REF type for the
     * null value.
     */
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {cstmt.setNull(parameterName, sqlType, typeName);}
    public void setNull(String parameterName, int sqlType) throws SQLException {cstmt.setNull(parameterName, sqlType);}
    /**
     * targetSqlType tells cstmt which SQL type to convert x to, and scale sets the digits after
     * the point for decimal and numeric targets.
     */
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {cstmt.setObject(parameterName, x, targetSqlType, scale);}
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {cstmt.setObject(parameterName, x, targetSqlType);}
    public void setObject(String parameterName, Object x) throws SQLException {cstmt.setObject(parameterName, x);}
    public void setRowId(String parameterName, RowId x) throws SQLException {cstmt.setRowId(parameterName, x);}
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {cstmt.setSQLXML(parameterName, x);}
    public void setShort(String parameterName, short x) throws SQLException {cstmt.setShort(parameterName, x);}
    public void setString(String parameterName, String x) throws SQLException {cstmt.setString(parameterName, x);}
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {cstmt.setTime(parameterName, x, cal);}
    public void setTime(String parameterName, Time x) throws SQLException {cstmt.setTime(parameterName, x);}
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {cstmt.setTimestamp(parameterName, x, cal);}
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {cstmt.setTimestamp(parameterName, x);}
    /**
     * The last named setter; like every method in this class other than the constructor and
     * finalize, it only forwards to cstmt.
     */
    public void setURL(String parameterName, URL x) throws SQLException {cstmt.setURL(parameterName, x);}
}
