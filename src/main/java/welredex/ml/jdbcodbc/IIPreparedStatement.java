/*
 * Binds input parameters of a prepared statement by 1-based index and runs it. Execution,
 * batching, warnings and most setters are native methods working on the statement handle passed to
 * the constructor. The Java methods route values to those native setters: setObject dispatches on
 * the runtime class of the value, the targetSqlType overloads convert Float and Double to integer
 * types, and the Calendar overloads pass dates and times through IDriver.calendarize first.
 * Unsupported JDBC features throw SQLException carrying the NYI resource message.
 */
package welredex.ml.jdbcodbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * Extended by IICallableStatement, which inherits these index-based setters for its input
 * parameters.
 */
class IIPreparedStatement extends IIStatement implements PreparedStatement {
    /**
     * Protected so subclasses such as IICallableStatement can pass their native handle through.
     */
    protected IIPreparedStatement(long hstmt) {
        super(hstmt);
    }
    
    public native void addBatch() throws SQLException;
    
    public native SQLWarning getWarnings() throws SQLException;
    
    public native void clearWarnings() throws SQLException;
    
    public native void clearParameters() throws SQLException;
    
    public native boolean execute() throws SQLException;
    
    public native ResultSet executeQuery() throws SQLException;
    
    public native int executeUpdate() throws SQLException;
    
    /**
     * Builds a new IResultSetMetaData around this statement on each call rather than caching one.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return new IResultSetMetaData(this);
    }
    
    public void setArray(int i, Array array) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    public native void setAsciiStream(int parameterIndex, InputStream x, int length) 
            throws SQLException;
    
    public native void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException;
    
    public native void setBinaryStream(int parameterIndex, InputStream x, int length) 
            throws SQLException;

    public native void setBlob(int i, Blob x) throws SQLException;

    public native void setBoolean(int parameterIndex, boolean x) throws SQLException;

    public native void setByte(int parameterIndex, byte x) throws SQLException;
    
    public native void setBytes(int parameterIndex, byte[] x) throws SQLException;
    
    public native void setCharacterStream(int parameterIndex, Reader reader, int length) 
            throws SQLException;
    
    /**
     * Clob binding is not supported, although setBlob and setObject's Blob branch go to native
     * code.
     */
    public void setClob(int i, Clob x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native void setDate(int parameterIndex, Date x) throws SQLException;

    /**
     * Applies IDriver.calendarize with the given Calendar before the native setDate; the
     * two-argument native form never sees the Calendar.
     */
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        setDate(parameterIndex, IDriver.calendarize(x, cal));    
    }
    
    public native void setDouble(int parameterIndex, double x) throws SQLException;

    public native void setFloat(int parameterIndex, float x) throws SQLException;

    public native void setInt(int parameterIndex, int x) throws SQLException;

    public native void setLong(int parameterIndex, long x) throws SQLException;
    
    public native void setNull(int parameterIndex, int sqlType) throws SQLException;
    
    /**
     * The type name is ignored; only the SQL type code reaches the native setNull.
     */
    public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
        setNull(paramIndex, sqlType);
    }
    
    /**
     * Dispatches on the runtime class of the value and unboxes wrappers for the native primitive
     * setters. null is bound as SQL NULL declared as VARCHAR. java.sql.Date, Time and Timestamp
     * are separate subclasses of java.util.Date, so the order of their checks does not change
     * which setter runs. Any class not tested here is bound as text from toString(); for example,
     * a StringBuilder holding 42 is sent as setString(index, "42").
     */
    public void setObject(int parameterIndex, Object x) throws SQLException {
        if (x == null) setNull(parameterIndex, Types.VARCHAR);
        else if (x instanceof Boolean) setBoolean(parameterIndex, (Boolean)x);
        else if (x instanceof Byte) setByte(parameterIndex, (Byte)x);
        else if (x instanceof Short) setShort(parameterIndex, (Short)x);
        else if (x instanceof Integer) setInt(parameterIndex, (Integer)x);
        else if (x instanceof Float) setFloat(parameterIndex, (Float)x);
        else if (x instanceof Double) setDouble(parameterIndex, (Double)x);
        else if (x instanceof BigDecimal) setBigDecimal(parameterIndex, (BigDecimal)x);
        else if (x instanceof String) setString(parameterIndex, (String)x);
        else if (x instanceof Date) setDate(parameterIndex, (Date)x);
        else if (x instanceof Time) setTime(parameterIndex, (Time)x);
        else if (x instanceof Timestamp) setTimestamp(parameterIndex, (Timestamp)x);
        else if (x instanceof byte[]) setBytes(parameterIndex, (byte[])x);
        else if (x instanceof Blob) setBlob(parameterIndex, (Blob)x);
        else setString(parameterIndex, x.toString());
    }
    
    /**
     * Only a BigDecimal uses the scale: it is rounded HALF_UP and bound regardless of
     * targetSqlType, so 2.345 with scale 2 becomes 2.35 and 2.344 becomes 2.34. Other values drop
     * the scale and go through the three-argument form.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
            throws SQLException {
        if (x instanceof BigDecimal)
            setBigDecimal(parameterIndex, ((BigDecimal)x).setScale(scale, RoundingMode.HALF_UP));
        else
            setObject(parameterIndex, x, targetSqlType);
    }
    
    public void setObject(int parameterIndex, Object x, int targetSqlType)
            throws SQLException {
        // Only Float and Double are converted to the target type; everything else is set untyped
        if (x instanceof Float)
            setFloatObject(parameterIndex, (Float)x, targetSqlType);
        else if (x instanceof Double)
            setDoubleObject(parameterIndex, (Double)x, targetSqlType);
        else
            setObject(parameterIndex, x);
    }
    
    /**
     * Narrows a Float for integer targets, truncating toward zero: 3.9f bound as INTEGER gives 3,
     * and -3.9f gives -3. shortValue narrows through int, so 70000f as SMALLINT wraps to 4464.
     * Other targets fall to the two-argument setObject, which binds through setFloat.
     */
    public void setFloatObject(int parameterIndex, Float x, int targetSqlType)
            throws SQLException {
        if (targetSqlType == Types.INTEGER) setInt(parameterIndex, x.intValue());
        else if (targetSqlType == Types.SMALLINT) setShort(parameterIndex, x.shortValue());
        else if (targetSqlType == Types.BIGINT) setLong(parameterIndex, x.longValue());
        else setObject(parameterIndex, x);
    }
    
    /**
     * Same rules as setFloatObject; for other targets a Double ends in setDouble, and longValue
     * keeps values beyond the int range, so 5e9 as BIGINT gives 5000000000.
     */
    public void setDoubleObject(int parameterIndex, Double x, int targetSqlType)
            throws SQLException {
        if (targetSqlType == Types.INTEGER) setInt(parameterIndex, x.intValue());
        else if (targetSqlType == Types.SMALLINT) setShort(parameterIndex, x.shortValue());
        else if (targetSqlType == Types.BIGINT) setLong(parameterIndex, x.longValue());
        else setObject(parameterIndex, x);
    }
    
    public void setRef(int i, Ref x) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    public native void setShort(int parameterIndex, short x) throws SQLException;
    
    public native void setString(int parameterIndex, String x) throws SQLException;

    public native void setTime(int parameterIndex, Time x) throws SQLException;
    
    /**
     * Same pattern as setDate with a Calendar: calendarize first, then the native setter.
     */
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        setTime(parameterIndex, IDriver.calendarize(x, cal));
    }
    
    public native void setTimestamp(int parameterIndex, Timestamp x) throws SQLException;

    /**
     * Same calendarize-then-native pattern as the Date and Time overloads.
     */
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) 
            throws SQLException {
        setTimestamp(parameterIndex, IDriver.calendarize(x, cal));
    }
    
    /**
     * Unicode streams are not supported and always throw.
     */
    public void setUnicodeStream(int paramIndex, InputStream x, int length) 
            throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }
    
    /**
     * Native call outside the PreparedStatement interface that takes a maximum string size for the
     * given parameter index.
     */
    public native void setBatchStringSize(int paramIndex, int maxSize) throws SQLException;
    
    /**
     * Declared native here so a prepared statement binds its own native release rather than the
     * superclass's.
     */
    public native void release();

    /* JDBC 3 and 4: not yet implemented */
    public ParameterMetaData getParameterMetaData() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * The long-length and length-free stream setters throw, while the int-length setAsciiStream,
     * setBinaryStream and setCharacterStream above are native.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClob(int parameterIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNClob(int parameterIndex, NClob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNString(int parameterIndex, String x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setRowId(int parameterIndex, RowId x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setURL(int parameterIndex, URL x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
