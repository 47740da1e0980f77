/*
 * Exercises the driver end to end through DriverManager, one test per area: connecting, connection
 * properties, plain, prepared and callable statements, transactions, binary data and streams,
 * scrollable updates, warnings and driver-specific calls. load fixes the default zone to UTC and
 * loads the driver once before any test runs. Most tests start from db, which opens a fresh DSN
 * name and creates table t with id as its first column. They then compare results as strings built
 * by rows, or check errors caught by err.
 */
package welredex.ml.jdbcodbc;

import static java.sql.ResultSet.*;
import static org.junit.Assert.*;

import java.io.*;
import java.math.BigDecimal;
import java.sql.*;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.sql.rowset.serial.SerialBlob;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** One test a job of JOBS.md, with the rules it rests on: the driver as a user loads it. */
public class JobsTest {
    /**
     * The message that not-yet-implemented calls carry, compared against below.
     */
    static final String NYI = IResource.getString("NYI");
    /**
     * Ten hours behind the UTC default set in load, so a wall-clock 03:04 written or read through
     * it corresponds to 13:04 UTC.
     */
    static final Calendar WEST = Calendar.getInstance(TimeZone.getTimeZone("GMT-10"));
    /**
     * Bumped by every db call so that each call opens its own DSN name, db1, db2 and so on.
     */
    static int databases;

    @BeforeClass public static void load() throws Exception {
        // Set before any date is built, so that valueOf, the driver's date conversions and the
        // expected instants all use UTC whatever the host zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Loading the class registers the driver; every getConnection below depends on it.
        Class.forName("welredex.ml.jdbcodbc.IDriver");
    }

    /**
     * Table t always starts with id INT PRIMARY KEY, so each INSERT leads with the id; the return
     * is cast so tests can reach IConnection methods.
     */
    static IConnection db(String columns) throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:odbc:DSN=db" + ++databases, "sa", "");
        c.createStatement().executeUpdate("CREATE TABLE t (id INT PRIMARY KEY, " + columns + ")");
        return (IConnection) c;
    }

    /**
     * Joins columns with spaces and rows with commas, and a SQL NULL read by getString prints as
     * null; rows 1,2 and 3,4 give 1 2,3 4.
     */
    static String rows(ResultSet rs) throws SQLException {
        StringJoiner all = new StringJoiner(",");
        while (rs.next()) {
            StringJoiner row = new StringJoiner(" ");
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                row.add(rs.getString(i));
            all.add(row.toString());
        }
        return all.toString();
    }

    static ResultSet first(Connection c, String sql) throws SQLException {
        ResultSet rs = c.createStatement().executeQuery(sql);
        // Fails the test on an empty result and leaves the cursor on the first row.
        assertTrue(rs.next());
        return rs;
    }

    /**
     * Fails unless the call throws an SQLException, and returns that exception so its state or
     * message can be checked.
     */
    static SQLException err(ThrowingRunnable call) {
        return assertThrows(SQLException.class, call);
    }

    @Test public void connect() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:odbc:DSN=connect", "sa", "");
        // The password holds a semicolon and a closing brace, so the second login works only if
        // connect quotes it as PWD={a;b}}}.
        c.createStatement().execute("CREATE USER u PASSWORD 'a;b}'");
        DriverManager.getConnection("jdbc:odbc:DSN=connect", "U", "a;b}").close();
        c.close();
        assertTrue(c.isClosed());
        // A foreign prefix is refused by acceptsURL, so DriverManager itself raises 08001; a
        // jdbc:odbc: URL without a DSN reaches the native side and fails with IM002.
        assertEquals("08001", err(() -> DriverManager.getConnection("jdbc:other:x")).getSQLState());
        assertEquals("IM002", err(() -> DriverManager.getConnection("jdbc:odbc:UID=sa")).getSQLState());
    }

    @Test public void connectionOptions() throws Exception {
        // The three format keys drive formatDate, formatTime and formatTimestamp,
        // ASAUseIsolationOnOpen 8 is the JDBC value of TRANSACTION_SERIALIZABLE, and the skipped
        // key causes no error.
        Properties p = new Properties();
        p.putAll(Map.of("dateFormat", "dd/MM/yyyy", "timeFormat", "HH.mm", "timestampFormat", "yyyy HH",
            "ASAUseIsolationOnOpen", "8", "skipped", "x"));
        IConnection c = (IConnection) DriverManager.getConnection("jdbc:odbc:DSN=options", p);
        // Months are zero-based, so month 1 is February: dd/MM/yyyy gives 02/02/2020, HH.mm gives
        // 10.05, and yyyy HH gives 2020 10.
        assertEquals("02/02/2020 10.05 2020 10", c.formatDate(2020, 1, 2) + " " + c.formatTime(10, 5, 0)
            + " " + c.formatTimestamp(2020, 1, 2, 10, 5, 0, 0));
        assertEquals(Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
        // Adding this key to otherwise working properties makes the connection fail with IM001.
        p.setProperty("1041", "x");
        assertEquals("IM001", err(() -> DriverManager.getConnection("jdbc:odbc:DSN=options", p)).getSQLState());
    }

    @Test public void plainStatements() throws Exception {
        Statement s = db("v INT").createStatement(TYPE_FORWARD_ONLY, CONCUR_READ_ONLY);
        assertEquals(1, s.executeUpdate("INSERT INTO t VALUES (1, 2)"));
        String refused = IResource.getString("EXECUTEUPDATE_ON_SELECT");
        // Leading spaces do not hide the SELECT; executeUpdate refuses it with the
        // EXECUTEUPDATE_ON_SELECT message, while executeQuery below accepts a lower-case select.
        assertEquals(refused, err(() -> s.executeUpdate("  SELECT * FROM t")).getMessage());
        assertEquals("1 2", rows(s.executeQuery("select * from t")));
        assertTrue(s.execute("SELECT v FROM t"));
        assertEquals("2", rows(s.getResultSet()));
        // A single SELECT has no further result; execute returns false for the DELETE, whose
        // update count is then 1.
        assertFalse(s.getMoreResults());
        assertFalse(s.execute("DELETE FROM t"));
        assertEquals(1, s.getUpdateCount());
        // Statement batches are not implemented and report NYI.
        assertEquals(NYI, err(() -> s.addBatch("DELETE FROM t")).getMessage());
    }

    @Test public void readingRows() throws Exception {
        // Column positions are id 1, v 2, n 3, b 4, d 5, ts 6 and a 7, which the index reads below
        // rely on.
        Connection c = db("v VARCHAR(9), n DECIMAL(5,2), b BOOLEAN, d DATE, ts TIMESTAMP, a INT ARRAY");
        c.createStatement().execute("INSERT INTO t VALUES (1, 'x', NULL, TRUE, '2020-01-02', '2020-01-02 03:04:05.500001', ARRAY[1])");
        ResultSet rs = first(c, "SELECT * FROM t");
        // Unquoted names are stored upper case, so the labels are ID, N and V.
        assertEquals(1, rs.getInt("ID"));
        assertEquals(3, rs.findColumn("N"));
        assertNull(rs.getBigDecimal(3));
        assertTrue(rs.wasNull());
        assertEquals(Arrays.asList(1, "x", null, true), Arrays.asList(rs.getObject(1), rs.getObject("V"), rs.getObject(3), rs.getObject(4)));
        // An ARRAY column has no object mapping and fails with a message naming its index.
        assertEquals(IResource.getString("CANNOT_MAP_CLASS", "7"), err(() -> rs.getObject(7)).getMessage());
        // The DATE 2020-01-02 read in GMT-10 is midnight there, which is 10:00 UTC; the TIMESTAMP
        // 03:04:05.500001 likewise becomes 13:04:05.500001, with the fraction kept.
        assertEquals(Timestamp.valueOf("2020-01-02 10:00:00").getTime(), rs.getDate(5, WEST).getTime());
        assertEquals(Timestamp.valueOf("2020-01-02 13:04:05.500001"), rs.getTimestamp("TS", WEST));
        rs.close();
    }

    @Test public void columnDescriptions() throws Exception {
        Connection c = db("v VARCHAR(9) NOT NULL, n DECIMAL(5,2)");
        ResultSetMetaData md = c.createStatement().executeQuery("SELECT v AS w, n FROM t").getMetaData();
        // Reads as count 2, name V, label W, table T, type name VARCHAR, display size 9,
        // nullability 0 for NOT NULL, precision 5 and scale 2 of n, and type code 12, which is
        // Types.VARCHAR.
        assertEquals("2 V W T VARCHAR 9 0 5 2 12", md.getColumnCount() + " " + md.getColumnName(1) + " " + md.getColumnLabel(1)
            + " " + md.getTableName(1) + " " + md.getColumnTypeName(1) + " " + md.getColumnDisplaySize(1) + " " + md.isNullable(1)
            + " " + md.getPrecision(2) + " " + md.getScale(2) + " " + md.getColumnType(1));
        assertTrue(md.isSigned(2) && md.isWritable(2) && md.isSearchable(2));
        // Metadata is available from the prepared statement before it runs.
        assertEquals(Types.DECIMAL, c.prepareStatement("SELECT n FROM t").getMetaData().getColumnType(1));
    }

    @Test public void preparedStatements() throws Exception {
        Connection c = db("s SMALLINT, b BIGINT, n DECIMAL(9,2), v VARCHAR(9)");
        PreparedStatement p = c.prepareStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)", TYPE_FORWARD_ONLY, CONCUR_READ_ONLY);
        // The target type converts the value: 3.7f as INTEGER becomes 3, 4.9 as SMALLINT becomes
        // 4, 5.5 as BIGINT becomes 5, and 1.499 as DECIMAL with scale 2 becomes 1.50, giving the
        // row 3 4 5 1.50 a read back below.
        p.setObject(1, 3.7f, Types.INTEGER);
        p.setObject(2, 4.9d, Types.SMALLINT);
        p.setObject(3, 5.5d, Types.BIGINT);
        p.setObject(4, new BigDecimal("1.499"), Types.DECIMAL, 2);
        p.setObject(5, "a", Types.VARCHAR);
        assertEquals(1, p.executeUpdate());
        // After clearing, every parameter is set again for the second row, 1 2 3 1.25 null.
        p.clearParameters();
        p.setInt(1, 1);
        p.setShort(2, (short) 2);
        p.setLong(3, 3);
        p.setDouble(4, 1.25);
        p.setObject(5, null);
        assertArrayEquals(new int[] {1, 1}, p.executeBatch());
        PreparedStatement q = c.prepareStatement("SELECT * FROM t WHERE id < ?");
        q.setInt(1, 9);
        assertTrue(q.execute());
        assertEquals("1 2 3 1.25 null,3 4 5 1.50 a", rows(q.getResultSet()));
        q = c.prepareStatement("VALUES CAST(? AS TIMESTAMP)");
        // The instant 13:04:05.500001 UTC reads as 03:04:05.500001 in GMT-10, and that wall time
        // is what comes back.
        q.setTimestamp(1, Timestamp.valueOf("2020-01-02 13:04:05.500001"), WEST);
        assertEquals("2020-01-02 03:04:05.500001", rows(q.executeQuery()));
    }

    @Test public void storedProcedures() throws Exception {
        Connection c = db("v INT");
        // The procedure doubles a and sets d, f and r, but never sets n, so n comes back NULL.
        c.createStatement().execute("CREATE PROCEDURE p(IN a INT, OUT b INT, OUT n DECIMAL(5,2), OUT d TIMESTAMP, OUT f BOOLEAN, OUT r FLOAT) "
            + "BEGIN ATOMIC SET b = a * 2; SET d = TIMESTAMP '2020-01-02 03:04:05.500001'; SET f = TRUE; SET r = 0.1; END");
        CallableStatement cs = c.prepareCall("{call p(?, ?, ?, ?, ?, ?)}");
        cs.setInt(1, 21);
        cs.registerOutParameter(2, Types.INTEGER);
        cs.registerOutParameter(3, Types.DECIMAL, 2);
        cs.registerOutParameter(4, Types.TIMESTAMP);
        cs.registerOutParameter(5, Types.BOOLEAN);
        cs.registerOutParameter(6, Types.FLOAT);
        // Registering with a type name is not implemented.
        assertEquals(NYI, err(() -> cs.registerOutParameter(3, Types.DECIMAL, "DECIMAL")).getMessage());
        cs.execute();
        // 21 doubled; an INTEGER out parameter comes back as an Integer.
        assertEquals(42, cs.getObject(2));
        assertNull(cs.getObject(3));
        assertTrue(cs.wasNull());
        // The timestamp out parameter converts through WEST as column reads do: 10:00 UTC for the
        // date, and 13:04:05.500001 for the full value.
        assertEquals(Timestamp.valueOf("2020-01-02 10:00:00").getTime(), cs.getDate(4, WEST).getTime());
        assertEquals(Timestamp.valueOf("2020-01-02 13:04:05.500001"), cs.getTimestamp(4, WEST));
        // FLOAT maps to Double, while the BOOLEAN out parameter has no object mapping and fails
        // naming index 5.
        assertEquals(0.1, cs.getObject(6));
        assertEquals(IResource.getString("CANNOT_MAP_CLASS", "5"), err(() -> cs.getObject(5)).getMessage());
    }

    @Test public void transactions() throws Exception {
        IConnection c = db("v INT");
        c.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        assertEquals(Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
        c.setAutoCommit(false);
        assertFalse(c.getAutoCommit());
        c.createStatement().execute("INSERT INTO t VALUES (1, 1)");
        // The rollback drops row 1 while autocommit is off, so only row 2 survives the commit.
        c.rollback();
        c.createStatement().execute("INSERT INTO t VALUES (2, 2)");
        c.commit();
        assertEquals("2", rows(c.createStatement().executeQuery("SELECT id FROM t")));
        c.setReadOnly(true);
        assertTrue(c.isReadOnly());
        // With transaction control switched off, commit and rollback both throw.
        c.setAllowTransactionControl(false);
        err(c::commit);
        err(c::rollback);
    }

    @Test public void binaryData() throws Exception {
        Connection c = db("b BLOB");
        // The three parameters fill rows 1 to 3 from a byte array, a one-byte stream and a
        // SerialBlob; row 4 is NULL.
        PreparedStatement p = c.prepareStatement("INSERT INTO t VALUES (1, ?), (2, ?), (3, ?), (4, NULL)");
        p.setBytes(1, new byte[] {1, 2, 3});
        p.setBinaryStream(2, new ByteArrayInputStream(new byte[] {4}), 1);
        p.setBlob(3, new SerialBlob(new byte[] {5}));
        p.executeUpdate();
        ResultSet rs = first(c, "SELECT b FROM t ORDER BY id");
        Blob b = rs.getBlob(1);
        assertEquals(3, b.length());
        // Positions start at 1; after this read of bytes 1 and 2, a repeat of the same range
        // returns null, and asking for 9 bytes at position 3 yields only the last byte.
        assertArrayEquals(new byte[] {1, 2}, b.getBytes(1, 2));
        assertNull(b.getBytes(1, 2));
        assertArrayEquals(new byte[] {3}, b.getBytes(3, 9));
        rs.next();
        // getObject on a BLOB column returns the driver's IBlob.
        assertArrayEquals(new byte[] {4}, ((IBlob) rs.getObject(1)).getBytes(1, 9));
        rs.next();
        assertEquals(1, rs.getBlob("B").length());
        rs.next();
        // A NULL BLOB reads as null, not as an empty Blob.
        assertNull(rs.getBlob(1));
    }

    @Test public void streams() throws Exception {
        Connection c = db("v VARCHAR(9), w VARCHAR(9), b VARBINARY(9)");
        PreparedStatement p = c.prepareStatement("INSERT INTO t VALUES (1, ?, ?, X'07')");
        // The columns are id, v, w and b, so parameter 1 fills v and parameter 2 fills w; b gets 7
        // from the literal.
        p.setAsciiStream(1, new ByteArrayInputStream("ab".getBytes()), 2);
        p.setCharacterStream(2, new StringReader("cd"), 2);
        p.executeUpdate();
        ResultSet rs = first(c, "SELECT * FROM t");
        InputStream in = rs.getAsciiStream(2);
        // getAsciiStream on a VARCHAR yields the driver's IStrAsciiStream.
        assertTrue(in instanceof IStrAsciiStream);
        assertEquals("ab", new String(in.readAllBytes()));
        assertEquals('c', rs.getCharacterStream("W").read());
        assertEquals(7, rs.getBinaryStream(4).read());
    }

    @Test public void scrollingAndUpdating() throws Exception {
        Connection c = db("v VARCHAR(9)");
        // Scroll-insensitive and updatable, so the cursor moves both ways and rows change through
        // the result set.
        Statement s = c.createStatement(TYPE_SCROLL_INSENSITIVE, CONCUR_UPDATABLE);
        s.execute("INSERT INTO t VALUES (1, 'a'), (2, 'b'), (3, 'c')");
        ResultSet rs = s.executeQuery("SELECT id, v FROM t");
        // The rows are 1 a, 2 b and 3 c; last lands on row 3, whose v is then set to null.
        assertTrue(rs.last() && rs.isLast() && rs.getRow() == 3);
        rs.updateObject(2, null);
        rs.updateRow();
        // previous reaches row 2 and relative(-1) reaches row 1; absolute(2) then returns to row 2
        // to set B.
        assertTrue(rs.previous() && rs.relative(-1) && rs.isFirst());
        assertTrue(rs.absolute(2));
        rs.updateString(2, "B");
        rs.updateRow();
        // Row 1 is deleted, then id 4 with v d is inserted through the insert row, leaving 2 B,3
        // null,4 d.
        assertTrue(rs.first());
        rs.deleteRow();
        rs.moveToInsertRow();
        rs.updateInt(1, 4);
        rs.updateObject("V", "d");
        rs.insertRow();
        assertEquals("2 B,3 null,4 d", rows(s.executeQuery("SELECT * FROM t ORDER BY id")));
    }

    @Test public void connectionHelpers() throws Exception {
        IConnection c = db("v INT");
        // Month 1 is February, and the last argument is printed as milliseconds, .007, which
        // parseTimestamp reads back as 7.
        assertEquals("2020-02-03 04:05:06.007", c.formatTimestamp(2020, 1, 3, 4, 5, 6, 7));
        assertEquals(7, c.parseTimestamp("2020-02-03 04:05:06.007").get(Calendar.MILLISECOND));
        c.setDateFormat(new SimpleDateFormat("dd.MM.yyyy"));
        // A date formatted with dd.MM.yyyy parses back to day 3.
        assertEquals(3, c.parseDate(c.formatDate(java.sql.Date.valueOf("2020-02-03"))).get(Calendar.DATE));
        c.addTrueString("yes");
        // isTrue trims the value, and strings added with addTrueString count as true until
        // removed.
        assertTrue(c.isTrue(" true ") && c.isTrue("yes"));
        c.removeTrueString("yes");
        assertFalse(c.isTrue("yes"));
    }

    @Test public void serverMessages() throws Exception {
        IConnection c = db("v VARCHAR(2)");
        List<SQLException> heard = new ArrayList<>();
        c.setASAMessageHandler(heard::add);
        // Cutting abc to VARCHAR(2) raises one message, which the handler receives as an
        // SQLWarning.
        c.createStatement().execute("INSERT INTO t VALUES (1, CAST('abc' AS VARCHAR(2)))");
        assertEquals(1, heard.size());
        assertTrue(heard.get(0) instanceof SQLWarning);
    }

    @Test public void warnings() throws Exception {
        Connection c = db("v INT");
        Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("SELECT CAST('abc' AS VARCHAR(2)) FROM t");
        // The same cut in a query leaves a warning on the statement; each of the three levels is
        // then cleared on its own.
        assertNotNull(s.getWarnings());
        s.clearWarnings();
        rs.clearWarnings();
        c.clearWarnings();
        assertNull(s.getWarnings());
        assertNull(rs.getWarnings());
        assertNull(c.getWarnings());
    }

    @Test public void driverSpecificCalls() throws Exception {
        IConnection c = db("v INT");
        // The connection's default fetch size is taken by statements created afterwards.
        c.setDefaultFetchSize(7);
        IStatement s = (IStatement) c.createStatement();
        assertEquals(7, s.getFetchSize());
        // The statement and the connection have separate ODBC handles.
        assertNotEquals(c.getODBCHandle(), s.getODBCHandle());
        assertEquals("SELECT 1", c.nativeSQL("SELECT 1"));
        // The catalog and the product name come from the database behind the DSN.
        assertEquals("PUBLIC", c.getCatalog());
        assertEquals("HSQL Database Engine", c.getMetaData().getDatabaseProductName());
    }

    @Test public void statementSettings() throws Exception {
        Connection c = db("v INT");
        Statement s = c.createStatement(TYPE_SCROLL_INSENSITIVE, CONCUR_UPDATABLE);
        s.execute("INSERT INTO t VALUES (1, 1), (2, 2)");
        // maxRows 1 cuts the two-row result to its first row, 1; fetch size and timeout read back
        // as set.
        s.setMaxRows(1);
        s.setFetchSize(5);
        s.setQueryTimeout(9);
        assertEquals("1 5 9", s.getMaxRows() + " " + s.getFetchSize() + " " + s.getQueryTimeout());
        assertEquals("1", rows(s.executeQuery("SELECT v FROM t ORDER BY v")));
        // getConnection returns the same object the statement came from.
        assertSame(c, s.getConnection());
        assertEquals(TYPE_SCROLL_INSENSITIVE + CONCUR_UPDATABLE, s.getResultSetType() + s.getResultSetConcurrency());
        s.cancel();
    }
}
