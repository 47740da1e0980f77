/*
 * Implements JDBC callable-statement access to out parameters by index on top of the
 * prepared-statement class. Value reads go to native methods bound to the statement handle passed
 * to the constructor. registerOutParameter registers each out parameter natively and also records
 * its SQL type code in outParamTypes, so getObject can later pick which native typed getter to
 * call and box its result. Primitive reads pair a native getter with wasNull to turn SQL NULL into
 * null, and the Calendar overloads post-process native reads through IDriver. Name-based access,
 * arrays, LOBs, refs and type maps throw SQLException carrying the NYI resource message.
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Callable statement whose index-based out-parameter getters are native; it keeps its own
 * Java-side table of registered out-parameter types for getObject.
 */
class IICallableStatement extends IIPreparedStatement implements CallableStatement {
    /**
     * Private, so no other Java class can create an instance with new; the native statement handle
     * goes to the superclass unchanged.
     */
    private IICallableStatement(long hstmt) {
        super(hstmt);
    }
    
    /**
     * Index-based Array, Blob, Clob and Ref reads are not supported and always throw SQLException
     * with the NYI message.
     */
    public Array getArray(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    /**
     * Deprecated JDBC form taking a scale; the native side receives the scale together with the
     * index.
     */
    public native BigDecimal getBigDecimal(int parameterIndex, int scale) 
            throws SQLException;

    public native BigDecimal getBigDecimal(int parameterIndex) throws SQLException;
    
    public Blob getBlob(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    /**
     * A primitive getter cannot return SQL NULL as such, so callers must call wasNull right after
     * it to tell NULL from a real false or zero, as getObject does.
     */
    public native boolean getBoolean(int parameterIndex) throws SQLException;
    
    public native byte getByte(int parameterIndex) throws SQLException;
    
    public native byte[] getBytes(int parameterIndex) throws SQLException;
    
    public Clob getClob(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    public native Date getDate(int parameterIndex) throws SQLException;

    /**
     * Reads the value natively without a calendar and returns a SQL NULL as null without calling
     * IDriver; otherwise IDriver.decalendarize adjusts the result with the given Calendar.
     */
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
        Date utilDate = getDate(parameterIndex);
        if (utilDate == null) return null;
        return IDriver.decalendarize(utilDate, cal);
    }
    
    public native double getDouble(int parameterIndex) throws SQLException;
    
    public native float getFloat(int parameterIndex) throws SQLException;
    
    public native int getInt(int parameterIndex) throws SQLException;
    
    public native long getLong(int parameterIndex) throws SQLException;
    
    /**
     * Chooses the typed getter from the SQL type recorded by registerOutParameter, so that call
     * must come first for this index. An index past the recorded list makes ArrayList.get throw
     * IndexOutOfBoundsException, and an unregistered slot inside it holds null, which fails when
     * unboxed. Example: after registerOutParameter(2, Types.SMALLINT), getObject(2) calls
     * getInt(2) and returns an Integer, or null when wasNull reports SQL NULL.
     */
    public Object getObject(int parameterIndex) throws SQLException {
        switch (getParamType(parameterIndex)) {
            // Character types return the String from the native getter as is, with no wasNull
            // check.
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                return getString(parameterIndex);
            case Types.DECIMAL:
            case Types.NUMERIC:
                return getBigDecimal(parameterIndex);
            case Types.BIT:
                // wasNull must follow the getter directly, since it reports on the most recent
                // read; calling it first would describe an earlier read.
                boolean booleanValue = getBoolean(parameterIndex);
                return wasNull() ? null : new Boolean(booleanValue);
            case Types.TINYINT:
                byte byteValue = getByte(parameterIndex);
                return wasNull() ? null : new Byte(byteValue);
            // SMALLINT is read with getInt and boxed as Integer, not Short.
            case Types.SMALLINT:
            case Types.INTEGER:
                int intValue = getInt(parameterIndex);
                return wasNull() ? null : new Integer(intValue);
            case Types.BIGINT:
                long longValue = getLong(parameterIndex);
                return wasNull() ? null : new Long(longValue);
            case Types.REAL:
                float floatValue = getFloat(parameterIndex);
                return wasNull() ? null : new Float(floatValue);
            // FLOAT shares the DOUBLE path and yields a Double, while only REAL yields a Float.
            case Types.FLOAT:
            case Types.DOUBLE:
                double doubleValue = getDouble(parameterIndex);
                return wasNull() ? null : new Double(doubleValue);
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
                return getBytes(parameterIndex);
            case Types.DATE:
                return getDate(parameterIndex);
            case Types.TIME:
                return getTime(parameterIndex);
            case Types.TIMESTAMP:
                return getTimestamp(parameterIndex);
            // Any other recorded type, for example Types.CLOB or Types.ARRAY, ends here; the
            // message carries the parameter index as text.
            default:
                throw new SQLException(
                    IResource.getString("CANNOT_MAP_CLASS", String.valueOf(parameterIndex)));
        }
    }    
    
    /**
     * Custom type maps are not supported; the Map argument is never read.
     */
    public Object getObject(int i, Map map) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    public Ref getRef(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    public native short getShort(int parameterIndex) throws SQLException;
    
    public native String getString(int parameterIndex) throws SQLException;
    
    public native Time getTime(int parameterIndex) throws SQLException;
    
    /**
     * Same pattern as getDate with a Calendar: a null read skips IDriver, anything else goes
     * through decalendarize.
     */
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
        Time utilTime = getTime(parameterIndex);
        if (utilTime == null) return null;
        return IDriver.decalendarize(utilTime, cal);
    }
    
    public native Timestamp getTimestamp(int parameterIndex) throws SQLException;
    
    /**
     * Same null-skipping pattern as the Date and Time Calendar overloads.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
        Timestamp utilTimestamp = getTimestamp(parameterIndex);
        if (utilTimestamp == null) return null;
        return IDriver.decalendarize(utilTimestamp, cal);
    }
    
    /**
     * Registers natively first and records the type only after that succeeds. A registration the
     * native side rejects with SQLException therefore leaves outParamTypes unchanged. Registering
     * the same index again overwrites the recorded type.
     */
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
        nativeRegisterOutParameter(parameterIndex, sqlType);
        setParamType(parameterIndex, sqlType);
    }
    
    /**
     * The scale goes only to the native side; outParamTypes stores just the type code, which is
     * all getObject needs.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) 
            throws SQLException {
        nativeRegisterOutParameter(parameterIndex, sqlType, scale);
        setParamType(parameterIndex, sqlType);
    }
    
    /**
     * These perform only the native registration; calling them directly skips setParamType, so
     * getObject would find no type for the parameter.
     */
    public native void nativeRegisterOutParameter(int parameterIndex, int sqlType) throws SQLException;    

    public native void nativeRegisterOutParameter(int parameterIndex, int sqlType, int scale) 
            throws SQLException;    
    

    /**
     * Registration with a user-defined type name is not supported.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) 
            throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    /**
     * Per the JDBC contract, reports whether the last native out-parameter read returned SQL NULL.
     */
    public native boolean wasNull() throws SQLException;
    
    /**
     * Grows the list with null placeholders until it holds parameterIndex entries, then stores the
     * type at parameterIndex - 1. Example: on an empty list, setParamType(3, Types.INTEGER)
     * appends nulls at positions 0, 1 and 2 and then replaces position 2 with INTEGER, leaving
     * parameters 1 and 2 as null. An index of 0 or less skips the loop and makes set throw
     * IndexOutOfBoundsException.
     */
    public void setParamType(int parameterIndex, int sqlType) {
        // ensureCapacity only reserves room and leaves size unchanged, so the padding loop is
        // still needed before set can address the position.
        outParamTypes.ensureCapacity(parameterIndex);
        for (int i = outParamTypes.size(); i < parameterIndex; i++)
            outParamTypes.add(i, null);
        outParamTypes.set(parameterIndex - 1, new Integer(sqlType));
    }
    
    /**
     * Converts the 1-based JDBC index to a list position; the cast and unboxing assume
     * setParamType filled that slot.
     */
    public int getParamType(int parameterIndex) throws SQLException {
        return ((Integer)outParamTypes.get(parameterIndex - 1)).intValue();
    }
    
    /**
     * Redeclaring release as native makes calls on a callable statement use the native function
     * bound to this class rather than the one bound to IIPreparedStatement.
     */
    public native void release();
    
    /**
     * Raw list of Integer SQL type codes, where position i holds the type of parameter i + 1 and
     * null marks an index never registered; in this class only setParamType writes it and only
     * getParamType reads it.
     */
    private ArrayList outParamTypes = new ArrayList();

    /* JDBC 3 and 4: not yet implemented */
    public Array getArray(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Blob getBlob(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public boolean getBoolean(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public byte getByte(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public byte[] getBytes(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Reader getCharacterStream(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * The index-based character-stream getter also throws, unlike most index-based getters above.
     */
    public Reader getCharacterStream(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Clob getClob(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Date getDate(String parameterName, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Date getDate(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public double getDouble(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public float getFloat(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public int getInt(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public long getLong(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Reader getNCharacterStream(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public NClob getNClob(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public NClob getNClob(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getNString(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getNString(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Object getObject(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * Typed retrieval by index through a Class argument throws too; index-based callers use
     * getObject(int) instead.
     */
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Ref getRef(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public RowId getRowId(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public RowId getRowId(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public SQLXML getSQLXML(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public short getShort(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getString(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Time getTime(String parameterName, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Time getTime(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Timestamp getTimestamp(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public URL getURL(String parameterName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public URL getURL(int parameterIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * Registering by name throws, so out parameters can only be set up by index, which is the only
     * path that fills outParamTypes.
     */
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * Named setters for input parameters throw as well; the index-based setters inherited from
     * IIPreparedStatement are the way to bind inputs.
     */
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBlob(String parameterName, Blob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBoolean(String parameterName, boolean x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setByte(String parameterName, byte x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBytes(String parameterName, byte[] x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClob(String parameterName, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClob(String parameterName, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClob(String parameterName, Clob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setDate(String parameterName, Date x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setDouble(String parameterName, double x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setFloat(String parameterName, float x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setInt(String parameterName, int x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setLong(String parameterName, long x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(String parameterName, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(String parameterName, NClob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNString(String parameterName, String x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNull(String parameterName, int sqlType) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setObject(String parameterName, Object x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setRowId(String parameterName, RowId x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setShort(String parameterName, short x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setString(String parameterName, String x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setTime(String parameterName, Time x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setURL(String parameterName, URL x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
