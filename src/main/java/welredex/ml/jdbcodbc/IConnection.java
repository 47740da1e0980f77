/*
 * Implements a JDBC Connection over a native handle, with most transaction, catalog, warning and
 * attribute operations done by native methods. Statement factories call the native create or
 * prepare method and wrap a non-null result in IStatement, IPreparedStatement or
 * ICallableStatement; prepare calls also tell the native side whether the SQL is a select.
 * setAttributes turns connection Properties into numeric option settings and replaces the pattern
 * strings that the field-based format methods use. The Java side also keeps a type map, a message
 * handler, shared date/time formatters and a list of strings counted as true.
 */
package welredex.ml.jdbcodbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

public final class IConnection extends INative implements Connection
{
    /* Miscellaneous instance variables */
    private Map         typeMap;
    /**
     * Starts unset, so setASAMessageHandler must run before callMessageHandler.
     */
    private ASAMessageHandler msgHandler;

    /* Default date/time formatting variables */
    private DateFormat  dateFormat;
    private DateFormat  timeFormat;
    private DateFormat  timestampFormat;

    /**
     * Shared by the three field-based format methods. Each applies its own pattern before
     * formatting, so at any moment this object holds whatever pattern the last call set.
     */
    private SimpleDateFormat simpleFormat;

    /**
     * Text values that isTrue accepts. A Vector keeps duplicates and preserves insertion order.
     */
    private Vector<String>  trueStrings;

    /**
     * Private, so no other Java class can construct one directly. The three DateFormat fields
     * start as the default-locale styles and serve the Object format methods and
     * parseDate/parseTime; the pattern strings declared further down serve only the field-based
     * format methods.
     */
    private IConnection(long nhandle)
    {
        super(nhandle);

        this.nhandle    = nhandle;
        this.typeMap    = null;
        this.dateFormat  = DateFormat.getDateInstance();
        this.timeFormat  = DateFormat.getTimeInstance();
        this.timestampFormat = DateFormat.getDateTimeInstance();
        this.simpleFormat = new SimpleDateFormat();
        // Capacity 3 fits the defaults below. Matching is case-sensitive, so "True" is not among
        // them.
        this.trueStrings = new Vector<String>(3);
        trueStrings.add("1");
        trueStrings.add("true");
        trueStrings.add("TRUE");
    }

    protected synchronized native void nFree();
    public native void clearWarnings() throws SQLException;
    public native void close() throws SQLException;
    public native void commit() throws SQLException;
    public native boolean getAutoCommit() throws SQLException;
    public native String getCatalog() throws SQLException;
    public native DatabaseMetaData getMetaData() throws SQLException;
    public native int getTransactionIsolation() throws SQLException;
    /**
     * Returns null until setTypeMap is called, since the constructor sets no map.
     */
    public Map getTypeMap() throws SQLException
    {
        return typeMap;
    }
    public native SQLWarning getWarnings() throws SQLException;
    public native boolean isClosed() throws SQLException;
    public native boolean isReadOnly() throws SQLException;
    public native String nativeSQL(String sql) throws SQLException;

    public Statement createStatement() throws SQLException
    {
        IStatement result = null;
        // A null from the native side is passed back as null rather than wrapped.
        Statement  stmt = nativeCreateStatement();
        if (stmt != null)
            result = new IStatement(stmt);

        return result;
    }

    public Statement createStatement(int resultSetType,
                                     				int resultSetConcurrency)
                            throws SQLException
    {
        IStatement result = null;
        Statement    stmt = nativeCreateStatement(resultSetType,
                                                resultSetConcurrency);
        if (stmt != null)
            result = new IStatement(stmt);

        return result;
    }

    public CallableStatement prepareCall(String sql) throws SQLException
    {
        ICallableStatement result = null;
        // The result of IStatement.isSelectStatement on the SQL is passed as the native
        // preferCursor flag.
        CallableStatement    stmt = nativePrepareCall(sql, IStatement.isSelectStatement(sql));
        if (stmt != null)
            result = new ICallableStatement(stmt);

        return result;
    }

    public CallableStatement prepareCall(String sql,
                                         					   int resultSetType,
                                         					   int resultSetConcurrency)
                            throws SQLException
    {
        ICallableStatement result = null;
        // Same as the one-argument form, plus the requested result-set type and concurrency.
        CallableStatement    stmt = nativePrepareCall(sql, IStatement.isSelectStatement(sql),
                                   									   resultSetType,
                                   									   resultSetConcurrency);
        if (stmt != null)
            result = new ICallableStatement(stmt);
        return result;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        IPreparedStatement  result = null;
        PreparedStatement      stmt = nativePrepareStatement(sql, IStatement.isSelectStatement(sql));

        if (stmt != null)
            result = new IPreparedStatement(stmt);

        return result;
    }

    public PreparedStatement prepareStatement(String sql,
                                          					       int resultSetType,
                                          					       int resultSetConcurrency)
                            throws SQLException
    {
        IPreparedStatement result = null;
        PreparedStatement  stmt = nativePrepareStatement(sql, IStatement.isSelectStatement(sql),
                                                               resultSetType,
                                                               resultSetConcurrency);
        if (stmt != null)
            result = new IPreparedStatement(stmt);

        return result;
    }

    public native void rollback() throws SQLException;
    public native void setAutoCommit(boolean autoCommit) throws SQLException;
    public native void setCatalog(String catalog) throws SQLException;
    public native void setReadOnly(boolean readOnly) throws SQLException;
    public native void setTransactionIsolation(int level) throws SQLException;

    /**
     * Stores the caller's map reference as given, and getTypeMap returns that same reference.
     */
    public void setTypeMap(Map map) throws SQLException
    {
        this.typeMap = map;
    }

    public native String getStrAttr(int code) throws SQLException;
    public native int getNumAttr(int code) throws SQLException;
    public native void setAttribute(int code, String val) throws SQLException;
    public native void setIsolationOnOpen(int lvl) throws SQLException;

    /**
     * A null props does nothing. Otherwise it walks every property name, including those that come
     * from the Properties defaults, and dispatches on the key.
     */
    public void setAttributes(Properties props) throws SQLException
    {
        if (props == null)
            return;
        Enumeration e = props.propertyNames();
        while (e.hasMoreElements())
        {
            int optnum;

            String key = (String) e.nextElement();

            try
            {
                // The two license keys map to fixed option codes and fall through to setAttribute
                // with their value.
                if (key.equals("licpwd"))
                    optnum = 1042;
                else if (key.equals("licfile"))
                    optnum = 1041;
                else if (key.equals("timeFormat"))
                {
                    // The three format keys replace the pattern strings used by the field-based
                    // formatDate, formatTime and formatTimestamp. The DateFormat objects used for
                    // parsing and for Object formatting are left alone.
                    timeFormatString = props.getProperty(key);
                    continue;
                }
                else if (key.equals("dateFormat"))
                {
                    dateFormatString = props.getProperty(key);
                    continue;
                }
                else if (key.equals("timestampFormat"))
                {
                    timestampFormatString = props.getProperty(key);
                    continue;
                }
                else if (key.equals("user") || key.equals("password"))
                    continue;
                else if (key.equals("ASAUseIsolationOnOpen"))
                {
                    // The value must parse as an int. Otherwise the NumberFormatException is
                    // caught below and the key is skipped.
                    setIsolationOnOpen(Integer.valueOf(props.getProperty(key)).intValue());
                    continue;
                }
                else
                {
                    // Any other key must itself be a number, which becomes the option code. For
                    // example, key "123" with value "on" calls setAttribute(123, "on"), while a
                    // non-numeric key such as "foo" is silently ignored.
                    optnum = Integer.valueOf(key).intValue();
                }
            }
            catch (NumberFormatException nfe)
            {
                continue;
            }

            // Reached only for the license keys and for numeric keys; every other branch continues
            // the loop before this point.
            setAttribute(optnum, props.getProperty(key));
        }
    }

    public void setDateFormat(DateFormat fmt)
    {
        dateFormat = fmt;
    }

    public void setTimeFormat(DateFormat fmt)
    {
        timeFormat = fmt;
    }

    public void setTimestampFormat(DateFormat fmt)
    {
        timestampFormat = fmt;
    }

    public DateFormat getDateFormat()
    {
        return dateFormat;
    }

    public DateFormat getTimeFormat()
    {
        return timeFormat;
    }

    public DateFormat getTimestampFormat()
    {
        return timestampFormat;
    }
    
    /**
     * Forwards to the handler stored by setASAMessageHandler. With none stored, msgHandler is null
     * and this call throws NullPointerException.
     */
    public void callMessageHandler(SQLException sqlE)
    {
        msgHandler.messageHandler(sqlE);
    }

    /**
     * Parses with the date DateFormat and returns that format's own Calendar, not a copy. A later
     * parse or format call on this connection therefore changes the returned object.
     */
    public Calendar parseDate(String s) throws ParseException
    {
        Date d = dateFormat.parse(s);
        dateFormat.getCalendar().setTime(d);
        return dateFormat.getCalendar();
    }

    public Calendar parseTime(String s) throws ParseException
    {
        Date d = timeFormat.parse(s);
        timeFormat.getCalendar().setTime(d);
        return timeFormat.getCalendar();
    }

    /**
     * Uses Timestamp.valueOf, so the text must be in the JDBC escape form yyyy-[m]m-[d]d
     * hh:mm:ss[.f...] whatever timestampFormat is. Bad text throws IllegalArgumentException rather
     * than ParseException, and fractional digits below milliseconds are lost in the Calendar.
     */
    public Calendar parseTimestamp(String s) throws ParseException
    {
        Timestamp ts = Timestamp.valueOf(s);
        timestampFormat.getCalendar().setTime(ts);
        return timestampFormat.getCalendar();
    }

    /**
     * month follows Calendar's zero-based numbering, so 0 is January. Only year, month and day are
     * set on the shared calendar; its time fields keep earlier values, which the default pattern
     * does not print.
     */
    public String formatDate(int year, int month, int day)
    {
        Calendar c = dateFormat.getCalendar();
        c.set(year, month, day);
        simpleFormat.applyPattern(dateFormatString);
        return simpleFormat.format(c.getTime());
    }

    public String formatTime(int hour, int min, int sec)
    {
        Calendar c = timeFormat.getCalendar();
        // Year, month and day are set to zero so that only the time fields matter. The lenient
        // calendar rolls day 0 back into the previous month, which HH:mm:ss does not show.
        c.set(0, 0, 0, hour, min, sec);
        simpleFormat.applyPattern(timeFormatString);
        return simpleFormat.format(c.getTime());
    }

    public String formatTimestamp(int year, int month, int day,
                                		              int hour, int min, int sec, int ms)
    {
        Calendar c = timestampFormat.getCalendar();
        c.set(year, month, day, hour, min, sec);
        // Milliseconds are set separately because Calendar.set has no overload that takes them;
        // the default pattern prints them through SSS.
        c.set(Calendar.MILLISECOND, ms);
        simpleFormat.applyPattern(timestampFormatString);

        return simpleFormat.format(c.getTime());
    }

    /**
     * Uses the default-locale DateFormat rather than dateFormatString, so this overload and the
     * field-based one can render the same date differently. DateFormat.format accepts a Date or a
     * Number of milliseconds and throws IllegalArgumentException for any other type.
     */
    public String formatDate(Object o)
    {
        return dateFormat.format(o);
    }

    public String formatTime(Object o)
    {
        return timeFormat.format(o);
    }

    public String formatTimestamp(Object o)
    {
        return timestampFormat.format(o);
    }

    /**
     * Trims surrounding whitespace before the lookup, so " true " counts. s must not be null.
     */
    public boolean isTrue(String s)
    {
        return trueStrings.contains(s.trim());
    }

    /**
     * Appends without checking for duplicates.
     */
    public void addTrueString(String s)
    {
        trueStrings.add(s);
    }

    /**
     * removeElement drops only the first match, so a string added twice needs two removals.
     * Defaults such as "1" can be removed the same way.
     */
    public void removeTrueString(String s)
    {
        trueStrings.removeElement(s);
    }

    //////// NON-JDBC PUBLIC METHODS ///////////
    public native void setDefaultFetchSize(int defFetchSize);
    public native void setAllowTransactionControl(boolean val);
    public native long getODBCHandle();
    public native Statement nativeCreateStatement()
                         throws SQLException;
    public native Statement nativeCreateStatement(int resultSetType,
                                   				  int resultSetConcurrency)
                         throws SQLException;
    /**
     * preferCursor carries the select flag computed by the prepareCall and prepareStatement
     * wrappers above.
     */
    public native CallableStatement nativePrepareCall(String sql, boolean preferCursor)
                                throws SQLException;
    public native CallableStatement nativePrepareCall(String sql, boolean preferCursor,
                                   					  int resultSetType,
                                   					  int resultSetConcurrency)
                         throws SQLException;
    public native PreparedStatement nativePrepareStatement(String sql, boolean preferCursor)
                                    throws SQLException;
    public native PreparedStatement nativePrepareStatement(String sql, boolean preferCursor,
                                       					   int resultSetType,
                                       					   int resultSetConcurrency)
                             throws SQLException;

    /**
     * Default patterns for the field-based format methods, which setAttributes can replace. They
     * are initialized before the constructor body runs.
     */
    private String dateFormatString = "yyyy-MM-dd";
    private String timeFormatString = "HH:mm:ss";
    private String timestampFormatString = "yyyy-MM-dd HH:mm:ss.SSS";
    public native void setASAMessageHandler()
                         throws SQLException;
    /**
     * The handler is stored before the native registration, so callMessageHandler can reach it as
     * soon as that registration is in place.
     */
    public void setASAMessageHandler(ASAMessageHandler mh)
    									throws SQLException
    {
        msgHandler = mh;
        setASAMessageHandler();
    }

    /* JDBC 3 and 4: not yet implemented */
    public void abort(Executor executor) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Blob createBlob() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Clob createClob() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public NClob createNClob() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public SQLXML createSQLXML() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Properties getClientInfo() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getClientInfo(String name) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public int getHoldability() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public int getNetworkTimeout() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public String getSchema() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public boolean isValid(int timeout) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public boolean isWrapperFor(Class<?> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void rollback(Savepoint savepoint) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setClientInfo(String name, String value) throws SQLClientInfoException {throw new SQLClientInfoException(IResource.getString("NYI"), null);}
    public void setClientInfo(Properties properties) throws SQLClientInfoException {throw new SQLClientInfoException(IResource.getString("NYI"), null);}
    public void setHoldability(int holdability) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Savepoint setSavepoint() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public Savepoint setSavepoint(String name) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public void setSchema(String schema) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public <T> T unwrap(Class<T> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
