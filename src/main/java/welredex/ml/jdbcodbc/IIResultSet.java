/*
 * Implements JDBC ResultSet over a native result-set handle passed to INative: cursor moves, typed
 * reads and row updates are native methods, and the Java code builds the remaining behaviour from
 * them. getObject picks a typed getter from the column's SQL type in cached metadata, updateObject
 * picks a typed updater from the value's Java class, and name-based forms resolve the column with
 * findColumn first. Calendar overloads pass the native value through IDriver.decalendarize, and
 * getBlob wraps a native length probe in an IBlob. Many later JDBC features throw a SQLException
 * carrying the NYI resource message.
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
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

class IIResultSet extends INative implements ResultSet {

    /**
     * Column metadata cache: null until the first getMetaData or getObject call builds it, then
     * reused for the life of this object, since nothing here sets it back to null.
     */
    private ResultSetMetaData metaData = null;
    /**
     * Owning statement wrapper, stored by setStatementHandle and set back to null by close and
     * release; getMetaData does not use it and reaches the statement through the native
     * getStatement instead.
     */
    private IStatement istmt = null;

    /**
     * Private, so no other Java class can create one with new; the handle value is passed straight
     * to INative and is not checked here.
     */
    private IIResultSet(long nativeresultset) {
        super(nativeresultset);
    }

    /**
     * Stores the reference without checks; passing null has the same effect as release.
     */
    public void setStatementHandle(IStatement stmt) {
        istmt = stmt;
    }

    /**
     * Synchronized on this object, so concurrent calls on one instance run one after the other
     * rather than overlapping in native code.
     */
    protected synchronized native void nFree();

    public native boolean absolute(int row) throws SQLException;

    public native void afterLast() throws SQLException;

    public native void beforeFirst() throws SQLException;

    public native void cancelRowUpdates() throws SQLException;

    public native void clearWarnings() throws SQLException;

    public native void doClose() throws SQLException;
    /**
     * Clears the statement link before the native close, so the reference is dropped even when
     * doClose throws.
     */
    public void close() throws SQLException {
        istmt = null;
        doClose();
    }

    /**
     * Drops the statement link only; unlike close it leaves the native result set open.
     */
    public void release() {
        istmt = null;
    }

    public native void deleteRow() throws SQLException;

    public native int findColumn(String columnName) throws SQLException;

    /**
     * Delegates to absolute(1), so the cursor rules and the return value are those of the native
     * absolute for row 1.
     */
    public boolean first() throws SQLException {
        return absolute(1);
    }

    /**
     * Array columns are unsupported: both overloads throw SQLException with the NYI resource
     * message before any native call.
     */
    public Array getArray(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public Array getArray(String colName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native InputStream getAsciiStream(int columnIndex) throws SQLException;

    public native InputStream getAsciiStream(String columnName) throws SQLException;

    public native BigDecimal getBigDecimal(int columnIndex) throws SQLException;

    /**
     * @deprecated
     */
    public native BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException;

    public native BigDecimal getBigDecimal(String columnName) throws SQLException;

    /**
     * @deprecated
     */
    public native BigDecimal getBigDecimal(String columnName, int scale) throws SQLException;

    public native InputStream getBinaryStream(int columnIndex) throws SQLException;

    public native InputStream getBinaryStream(String columnName) throws SQLException;

    /**
     * Native helpers for blobs: getBlobLength gives column i's length, where -1 marks a value that
     * getBlob treats as absent, and getBlobBytes returns a byte array for column i given a length.
     */
    public native long getBlobLength(int i) throws SQLException;
    public native byte[] getBlobBytes(int i, int length) throws SQLException;
    /**
     * Asks for the length first, and -1 returns null instead of an IBlob. Otherwise the IBlob
     * keeps the column index, this result set and the length; for example, a 2048-byte value
     * yields new IBlob(i, this, 2048).
     */
    public Blob getBlob(int i) throws SQLException {
        long len = getBlobLength(i);
        if (len == -1)
            return null;
        return new IBlob(i, this, len);
    }

    /**
     * Resolves the name with findColumn, so an unknown name fails there before any length probe.
     */
    public Blob getBlob(String colName) throws SQLException {
        return getBlob(findColumn(colName));
    }

    public native boolean getBoolean(int columnIndex) throws SQLException;

    public native boolean getBoolean(String columnName) throws SQLException;

    public native byte getByte(int columnIndex) throws SQLException;

    public native byte getByte(String columnName) throws SQLException;

    public native byte[] getBytes(int columnIndex) throws SQLException;

    public native byte[] getBytes(String columnName) throws SQLException;

    public native Reader getCharacterStream(int columnIndex) throws SQLException;

    public native Reader getCharacterStream(String columnName) throws SQLException;

    /**
     * Clob reads are unsupported in both forms and always throw the NYI SQLException.
     */
    public Clob getClob(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public Clob getClob(String colName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native int getConcurrency() throws SQLException;

    public native String getCursorName() throws SQLException;

    public native Date getDate(int columnIndex) throws SQLException;

    /**
     * Reads the plain date natively, then returns whatever IDriver.decalendarize makes of it with
     * the given Calendar; a SQLException from the read skips the conversion.
     */
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        Date dt = getDate(columnIndex);
        return IDriver.decalendarize(dt, cal);
    }

    public native Date getDate(String columnName) throws SQLException;

    /**
     * Same as the index form, except that the native getDate chooses the column by name.
     */
    public Date getDate(String columnName, Calendar cal) throws SQLException {
        Date dt = getDate(columnName);
        return IDriver.decalendarize(dt, cal);
    }

    public native double getDouble(int columnIndex) throws SQLException;

    public native double getDouble(String columnName) throws SQLException;

    public native int getFetchDirection() throws SQLException;

    public native int getFetchSize() throws SQLException;

    public native float getFloat(int columnIndex) throws SQLException;

    public native float getFloat(String columnName) throws SQLException;

    public native int getInt(int columnIndex) throws SQLException;

    public native int getInt(String columnName) throws SQLException;

    public native long getLong(int columnIndex) throws SQLException;

    public native long getLong(String columnName) throws SQLException;

    /**
     * Returns the cached metadata if present; otherwise it builds IResultSetMetaData from the
     * owning statement and stores it for later calls.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        if (metaData != null)
            return metaData;

        // getStatement is native and its result is cast to IIStatement, so a statement of any
        // other class fails here with ClassCastException.
        metaData = new IResultSetMetaData((IIStatement)getStatement());
        return metaData;
    }

    /**
 * @exception SQLException if a database-access error occurs.
 */
    public Object getObject(int columnIndex) throws SQLException {
        // Builds the metadata once; later calls reuse it, so each getObject costs one column-type
        // lookup rather than a new metadata object.
        if (metaData == null)
            metaData = getMetaData();

        // Maps the column's java.sql.Types code to a Java object. Primitive getters return a
        // default such as 0 or false for SQL NULL, so each of those branches calls wasNull right
        // after the read and returns null when it is set. Branches whose getter already returns an
        // object pass that object through unchanged.
        switch (metaData.getColumnType(columnIndex)) {
            case Types.BIT:
                boolean b = getBoolean(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Boolean(b);
            case Types.BINARY:
            case Types.VARBINARY:
                return getBytes(columnIndex);
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                return getString(columnIndex);
            case Types.NUMERIC:
            case Types.DECIMAL:
                return getBigDecimal(columnIndex);
            // BIGINT becomes Long; for example, a stored 5000000000 is read by getLong and boxed
            // as Long 5000000000, while a NULL gives null through wasNull.
            case Types.BIGINT:
                long l = getLong(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Long(l);
            // INTEGER and SMALLINT both become Integer, so a SMALLINT column never yields a Short
            // here.
            case Types.INTEGER:
            case Types.SMALLINT:
                int i = getInt(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Integer(i);
            // REAL maps to Float, while FLOAT and DOUBLE below map to Double.
            case Types.REAL:
                float f = getFloat(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Float(f);
            case Types.FLOAT:
            case Types.DOUBLE:
                double d = getDouble(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Double(d);
            // TINYINT is read through getByte and boxed as Byte.
            case Types.TINYINT:
                byte y = getByte(columnIndex);
                if (wasNull())
                    return null;
                else
                    return new Byte(y);
            case Types.DATE:
                return getDate(columnIndex);  
            case Types.TIME:
                return getTime(columnIndex);
            case Types.TIMESTAMP:
                return getTimestamp(columnIndex);
            // LONGVARBINARY goes through getBlob, so a length of -1 gives null and any other
            // length gives an IBlob, not the byte array that BINARY and VARBINARY return.
            case Types.LONGVARBINARY:
                return getBlob(columnIndex);
            // Any other type code, such as Types.OTHER, Types.ARRAY, Types.CLOB, or Types.BOOLEAN
            // (which is handled apart from BIT), throws with the column index formatted into the
            // CANNOT_MAP_CLASS message.
            default:
                throw new SQLException(IResource.getString("CANNOT_MAP_CLASS",String.valueOf(columnIndex)));
        }
    }

    /**
     * Type maps are unsupported; this throws the NYI SQLException whatever the map holds.
     */
    public Object getObject(int i, Map map) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    /**
 * @exception SQLException if a database-access error occurs.
 */
    public Object getObject(String columnName) throws SQLException {
        // Name lookup happens first, so an unknown name fails in findColumn before any type
        // lookup.
        return getObject(findColumn(columnName));  
    }

    /**
     * Resolves the name and forwards to the index form, which throws NYI; an unknown name
     * therefore fails in findColumn instead.
     */
    public Object getObject(String colName, Map map) throws SQLException {
        return getObject(findColumn(colName), map);
    }

    /**
     * Ref columns are unsupported in both forms.
     */
    public Ref getRef(int i) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public Ref getRef(String colName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native int getRow() throws SQLException;

    public native short getShort(int columnIndex) throws SQLException;

    public native short getShort(String columnName) throws SQLException;

    public native Statement getStatement() throws SQLException;

    public native String getString(int columnIndex) throws SQLException;

    public native String getString(String columnName) throws SQLException;

    public native Time getTime(int columnIndex) throws SQLException;

    /**
     * Index-based read followed by IDriver.decalendarize with the caller's Calendar, following the
     * same pattern as the date overloads.
     */
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        Time time = getTime(columnIndex);
        return IDriver.decalendarize(time, cal);
    }

    public native Time getTime(String columnName) throws SQLException;

    public Time getTime(String columnName, Calendar cal) throws SQLException {
        Time time = getTime(columnName);
        return IDriver.decalendarize(time, cal);
    }

    public native Timestamp getTimestamp(int columnIndex) throws SQLException;

    /**
     * Timestamp version of the same read-then-decalendarize pattern, by column index here and by
     * name below.
     */
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        Timestamp tstamp = getTimestamp(columnIndex);
        return IDriver.decalendarize(tstamp, cal);
    }

    public native Timestamp getTimestamp(String columnName) throws SQLException;

    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException {
        Timestamp tstamp = getTimestamp(columnName);
        return IDriver.decalendarize(tstamp, cal);
    }

    public native int getType() throws SQLException;

    /**
     * @deprecated
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        // Deprecated unicode streams are rejected in both forms; getAsciiStream and
        // getCharacterStream are the native stream reads.
        throw new SQLException(IResource.getString("NYI"));
    }

    /**
     * @deprecated
     */
    public InputStream getUnicodeStream(String columnName) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native SQLWarning getWarnings() throws SQLException;

    public native void insertRow() throws SQLException;

    public native boolean isAfterLast() throws SQLException;

    public native boolean isBeforeFirst() throws SQLException;

    public native boolean isFirst() throws SQLException;

    public native boolean isLast() throws SQLException;

    public native boolean last() throws SQLException;

    public native void moveToCurrentRow() throws SQLException;

    public native void moveToInsertRow() throws SQLException;

    public native boolean next() throws SQLException;

    public native boolean previous() throws SQLException;

    public native void refreshRow() throws SQLException;

    public native boolean relative(int rows) throws SQLException;

    public native boolean rowInserted() throws SQLException;

    public native boolean rowDeleted() throws SQLException;

    public native boolean rowUpdated() throws SQLException;

    public native void setFetchDirection(int direction) throws SQLException;

    public native void setFetchSize(int rows) throws SQLException;

    public native void updateAsciiStream(int idx, InputStream x, int r) throws SQLException;

    public native void updateAsciiStream(String colName, InputStream x, int r) throws SQLException;

    public native void updateBigDecimal(int idx, BigDecimal x) throws SQLException;

    public native void updateBigDecimal(String colName, BigDecimal x) throws SQLException;

    public native void updateBinaryStream(int idx, InputStream x, int r) throws SQLException;

    public native void updateBinaryStream(String colName, InputStream x, int r) throws SQLException;

    public native void updateBoolean(int idx, boolean x) throws SQLException;

    public native void updateBoolean(String colName, boolean x) throws SQLException;

    public native void updateByte(int idx, byte x) throws SQLException;

    public native void updateByte(String colName, byte x) throws SQLException;

    public native void updateBytes(int idx, byte[] x) throws SQLException;

    public native void updateBytes(String colName, byte[] x) throws SQLException;

    public native void updateCharacterStream(int idx, Reader x, int r) throws SQLException;

    public native void updateCharacterStream(String colName, Reader x, int r) throws SQLException;

    public native void updateDate(int idx, Date x) throws SQLException;

    public native void updateDate(String colName, Date x) throws SQLException;

    public native void updateDouble(int idx, double x) throws SQLException;

    public native void updateDouble(String colName, double x) throws SQLException;

    public native void updateFloat(int idx, float x) throws SQLException;

    public native void updateFloat(String colName, float x) throws SQLException;

    public native void updateInt(int idx, int x) throws SQLException;

    public native void updateInt(String colName, int x) throws SQLException;

    public native void updateLong(int idx, long x) throws SQLException;

    public native void updateLong(String colName, long x) throws SQLException;

    public native void updateNull(int idx) throws SQLException;

    public native void updateNull(String colName) throws SQLException;

    /*
 * Should type 'other' be handled specially?
 */
    public void updateObject(int idx, Object x) throws SQLException {
        // A null value becomes updateNull. Otherwise the checks run in order and the first
        // matching class wins. A value that matches none, such as a Long, a java.util.Date or a
        // Character, is sent through updateString using toString; for example, Long 42 is written
        // as the string "42".
        if (x == null)
            updateNull(idx);
        else if (x instanceof Boolean)
            updateBoolean(idx, ((Boolean)x).booleanValue());
        else if (x instanceof Byte)
            updateByte(idx, ((Byte)x).byteValue());
        else if (x instanceof Short)
            updateShort(idx, ((Short)x).shortValue());
        else if (x instanceof Integer)
            updateInt(idx, ((Integer)x).intValue());
        else if (x instanceof Float)
            updateFloat(idx, ((Float)x).floatValue());
        else if (x instanceof Double)
            updateDouble(idx, ((Double)x).doubleValue());
        else if (x instanceof BigDecimal)
            updateBigDecimal(idx, (BigDecimal)x);
        else if (x instanceof String)
            updateString(idx, (String)x);
        else if (x instanceof Date)
            updateDate(idx, (Date)x);
        else if (x instanceof Time)
            updateTime(idx, (Time)x);
        else if (x instanceof Timestamp)
            updateTimestamp(idx, (Timestamp)x);
        else if (x instanceof byte[])
            updateBytes(idx, (byte[])x);
        else // all else is sent as its string form
            updateString(idx, x.toString());
    }

    /**
     * Only BigDecimal values use the scale, rounded half-up: 2.345 with scale 2 is written as
     * 2.35, and 2.5 with scale 0 is written as 3. Every other value ignores the scale and goes
     * through updateObject.
     */
    public void updateObject(int idx, Object x, int scale) throws SQLException {
        if (x instanceof BigDecimal)
            updateBigDecimal(idx, ((BigDecimal)x).setScale(scale, RoundingMode.HALF_UP));
        else
            updateObject(idx, x);
    }

    /**
     * Name form of the scaled update; findColumn runs in whichever branch is taken, so an unknown
     * name fails before any value is written.
     */
    public void updateObject(String colName, Object x, int scale) throws SQLException {
        if (x instanceof BigDecimal)
            updateBigDecimal(findColumn(colName), ((BigDecimal)x).setScale(scale, RoundingMode.HALF_UP));
        else
            updateObject(findColumn(colName), x);
    }

    /**
     * BigDecimal values skip the instanceof chain but end in the same updateBigDecimal call the
     * index form would make; all other values, including null, go through the index form.
     */
    public void updateObject(String columnName, Object x) throws SQLException {
        if (x instanceof BigDecimal)
            updateBigDecimal(findColumn(columnName), (BigDecimal)x);
        else
            updateObject(findColumn(columnName), x);
    }

    public native void updateRow() throws SQLException;

    public native void updateShort(int idx, short x) throws SQLException;

    public native void updateShort(String colName, short x) throws SQLException;

    public native void updateString(int idx, String x) throws SQLException;

    public native void updateString(String colName, String x) throws SQLException;

    public native void updateTime(int idx, Time x) throws SQLException;

    public native void updateTime(String colName, Time x) throws SQLException;

    public native void updateTimestamp(int idx, Timestamp x) throws SQLException;

    public native void updateTimestamp(String colName, Timestamp x) throws SQLException;

    /**
     * Reports whether the last column read was SQL NULL. getObject calls it right after each
     * primitive getter, so no other read may come between the two calls.
     */
    public native boolean wasNull() throws SQLException;

    public native void getNativeRowReader(long handle);

    /**
 * Treats any IResultSet as equal to this one.
 */
    public boolean equals(Object obj) {
        return (obj instanceof IResultSet);
    }

    /* JDBC 3 and 4: not yet implemented */
    public int getHoldability() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * National-character reads are unsupported; getString and getCharacterStream are the native
     * readers for character data.
     */
    public Reader getNCharacterStream(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Reader getNCharacterStream(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public NClob getNClob(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public NClob getNClob(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getNString(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getNString(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * The typed getObject(Class) forms throw instead of converting, so callers need the untyped
     * getObject or a typed getter.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public RowId getRowId(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public RowId getRowId(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public SQLXML getSQLXML(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public SQLXML getSQLXML(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public URL getURL(String columnLabel) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public URL getURL(int columnIndex) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * isClosed throws rather than returning a boolean, so callers cannot probe the closed state
     * through this class.
     */
    public boolean isClosed() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * isWrapperFor and unwrap throw as well, even when asked about ResultSet itself.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public <T> T unwrap(Class<T> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateArray(String columnLabel, Array x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateArray(int columnIndex, Array x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * The long-length and no-length stream updates throw, while the int-length updateAsciiStream,
     * updateBinaryStream and updateCharacterStream above go to native code; callers must use the
     * int-length forms.
     */
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * Every updateBlob form throws, so blob columns can be read with getBlob but not written
     * through these methods.
     */
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBlob(String columnLabel, Blob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateBlob(int columnIndex, Blob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(String columnLabel, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(String columnLabel, Clob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(int columnIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateClob(int columnIndex, Clob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(String columnLabel, NClob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNClob(int columnIndex, NClob x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    /**
     * NString updates throw; updateString is the native update for character data.
     */
    public void updateNString(String columnLabel, String x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateNString(int columnIndex, String x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateRef(String columnLabel, Ref x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateRef(int columnIndex, Ref x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateRowId(String columnLabel, RowId x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateRowId(int columnIndex, RowId x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
