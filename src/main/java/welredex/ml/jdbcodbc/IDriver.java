/*
 * Bridges JDBC to ODBC. Loading the class loads the native jdbcodbc library and registers one
 * driver instance with DriverManager, which then routes each jdbc:odbc: URL to connect. connect
 * turns the URL and the user and password properties into an ODBC connect string, opens it
 * natively and passes the properties on to the returned IConnection. The static calendarize
 * methods read a value's fields in a given Calendar's zone and rebuild them in the default zone,
 * and the decalendarize methods do the reverse.
 */
package welredex.ml.jdbcodbc;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Properties;
import java.util.logging.Logger;

public class IDriver implements Driver {
    /**
     * Used both as the test in acceptsURL and as the length cut off the URL in connect.
     */
    private static final String URL_PREFIX = "jdbc:odbc:";

    static {
        // The library is loaded before registering, so a registered driver can reach
        // nativeConnect; if loading fails, loadLibrary throws and the class never initialises.
        System.loadLibrary("jdbcodbc");
        try {
            DriverManager.registerDriver(new IDriver());
        } catch (SQLException e) {
            // Rethrown so the class fails to initialise rather than staying loaded but
            // unregistered.
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null rather than throwing lets DriverManager try other drivers; when none
        // takes the URL it raises SQLState 08001, as JobsTest checks with jdbc:other:x.
        if (!acceptsURL(url))
            return null;
        // For jdbc:odbc:DSN=example this leaves DSN=example.
        String connectString = url.substring(URL_PREFIX.length());
        // Each value is wrapped in braces with every closing brace doubled, so a password a;b}
        // becomes PWD={a;b}}} and its semicolon cannot end the attribute; an empty password still
        // adds PWD={}.
        if (info != null && info.getProperty("user") != null)
            connectString += ";UID={" + info.getProperty("user").replace("}", "}}") + "}";
        if (info != null && info.getProperty("password") != null)
            connectString += ";PWD={" + info.getProperty("password").replace("}", "}}") + "}";
        // The native result is cast to IConnection, so the native side must build one;
        // setAttributes then receives the whole property set, user and password included.
        IConnection conn = (IConnection) nativeConnect(connectString);
        conn.setAttributes(info);
        return conn;
    }

    private native Connection nativeConnect(String connectString) throws SQLException;

    public boolean acceptsURL(String url) throws SQLException {
        // A null URL is refused here instead of raising a NullPointerException.
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // Always fails, with the NYI message that JobsTest also compares against.
        throw new SQLException(IResource.getString("NYI"));
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException(IResource.getString("NYI"));
    }

    /**
     * Reads the fields of date in cal's zone and rebuilds them as a midnight Date in the default
     * zone, overwriting cal's time. With the default zone UTC and cal at GMT-10, the instant
     * 2020-01-02 00:00 UTC reads as 2020-01-01 14:00, giving 2020-01-01.
     */
    public static Date calendarize(Date date, Calendar cal) {
        if (date == null) return null;
        cal.setTime(date);
        return new Date(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Keeps only hour, minute and second, so milliseconds are lost and the date part becomes
     * 1970-01-01.
     */
    public static Time calendarize(Time time, Calendar cal) {
        if (time == null) return null;
        cal.setTime(time);
        return new Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
            cal.get(Calendar.SECOND));
    }

    /**
     * Copies the fields down to seconds and takes the nanoseconds over unchanged; under UTC with
     * cal at GMT-10, 13:04:05.500001 becomes 03:04:05.500001.
     */
    public static Timestamp calendarize(Timestamp timestamp, Calendar cal) {
        if (timestamp == null) return null;
        cal.setTime(timestamp);
        return new Timestamp(cal.get(Calendar.YEAR) - 1900, cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), timestamp.getNanos());
    }

    /**
     * Goes through the Timestamp form, so the result's instant need not be midnight: 2020-01-02
     * under UTC with cal at GMT-10 gives 2020-01-02 10:00 UTC.
     */
    public static Date decalendarize(Date date, Calendar cal) {
        return date == null ? null : new Date(decalendarize(new Timestamp(date.getTime()), cal).getTime());
    }

    public static Time decalendarize(Time time, Calendar cal) {
        return time == null ? null : new Time(decalendarize(new Timestamp(time.getTime()), cal).getTime());
    }

    public static Timestamp decalendarize(Timestamp timestamp, Calendar cal) {
        if (timestamp == null) return null;
        // Clearing zeroes the millisecond field, which the set call below leaves alone and which
        // would otherwise carry over from the calendar's previous time.
        cal.clear();
        cal.set(timestamp.getYear() + 1900, timestamp.getMonth(), timestamp.getDate(),
            timestamp.getHours(), timestamp.getMinutes(), timestamp.getSeconds());
        Timestamp result = new Timestamp(cal.getTimeInMillis());
        // getTimeInMillis kept only whole seconds, so the fraction is restored from the input:
        // 03:04:05.500001 taken in GMT-10 gives 13:04:05.500001 UTC.
        result.setNanos(timestamp.getNanos());
        return result;
    }
}
