/*
 * Stand-in for the driver's native ODBC bridge library (libjdbcodbc), the maker's: jdbcodbc.c binds
 * each native method to invoke(), which does its work on HSQLDB: a DSN is an in-memory database.
 */
import java.lang.invoke.MethodType;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.sql.*;
import java.util.*;

import welredex.ml.jdbcodbc.IConnection;

public final class NativeBridge {
    private static final String PACKAGE = "welredex.ml.jdbcodbc.";

    /** What stands behind a handle: the HSQLDB object, and the driver's object that made it. */
    private static final class Handle {
        final Object target, owner;
        ResultSetMetaData lastMetaData; // a statement's last result set
        int defaultFetchSize; // a connection's, for its new statements
        boolean transactionControl = true, messages; // a connection's; messages: to its handler
        final Map<Integer, Integer> blobRead = new HashMap<>();  // a result set's bytes read per column

        Handle(Object target, Object owner) { this.target = target; this.owner = owner; }
    }

    private static final Map<Long, Handle> handles = new HashMap<>();
    private static long lastHandle;
    private static Field nhandle;

    static native void bind(Class<?> c, String name, String signature);

    /** Called by JNI_OnLoad: binds each native method of the driver's classes. */
    static void register() throws ReflectiveOperationException {
        nhandle = Class.forName(PACKAGE + "INative").getDeclaredField("nhandle");
        nhandle.setAccessible(true);
        for (String name : new String[] {"IDriver", "IConnection", "IIStatement", "IIPreparedStatement",
                                         "IICallableStatement", "IIResultSet"}) {
            Class<?> c = Class.forName(PACKAGE + name, false, NativeBridge.class.getClassLoader());
            for (Method m : c.getDeclaredMethods()) {
                if (!Modifier.isNative(m.getModifiers()))
                    continue;
                bind(c, m.getName(), MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString());
            }
        }
    }

    /** The body of every native method: self is its object, args its boxed arguments. */
    static synchronized Object invoke(Object self, String name, String signature, Object[] args)
            throws Throwable {
        MethodType method = MethodType.fromMethodDescriptorString(signature, NativeBridge.class.getClassLoader());
        Handle h = nhandle.getDeclaringClass().isInstance(self) ? handles.get(nhandle.getLong(self)) : null;
        switch (name) {
        case "nativeConnect":
            return connect((String) args[0], self);
        case "nFree":
            if (handles.remove(nhandle.getLong(self)) != null)
                ((AutoCloseable) h.target).close();
            return null;
        case "getConnection": // of a statement
        case "getStatement": // of a result set
            return h.owner;
        case "release":
            return null;
        case "getODBCHandle":
            return nhandle.getLong(self);
        case "setDefaultFetchSize":
            h.defaultFetchSize = (Integer) args[0];
            return null;
        case "setAllowTransactionControl":
            h.transactionControl = (Boolean) args[0];
            return null;
        case "setASAMessageHandler":
            h.messages = true;
            return null;
        case "commit":
        case "rollback":
            if (!h.transactionControl)
                throw new SQLException("Transaction control is not allowed on this connection", "25000");
            break;
        case "getColNumAttr":
        case "getColStrAttr": {
            Object value = columnAttribute(h, (Integer) args[0], (Integer) args[1]);
            if (name.equals("getColStrAttr"))
                return value == null ? null : value.toString();
            return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
        }
        case "getBlobLength": {
            byte[] bytes = ((ResultSet) h.target).getBytes((Integer) args[0]);
            h.blobRead.put((Integer) args[0], 0);
            return bytes == null ? -1L : (long) bytes.length;
        }
        case "getBlobBytes": {
            byte[] bytes = ((ResultSet) h.target).getBytes((Integer) args[0]);
            if (bytes == null)
                return null;
            int from = h.blobRead.getOrDefault((Integer) args[0], 0);
            int to = Math.min(bytes.length, from + (Integer) args[1]);
            h.blobRead.put((Integer) args[0], to);
            return Arrays.copyOfRange(bytes, from, to);
        }
        case "getAsciiStream": {
            String value = (String) call(h.target, "getString", method.parameterArray(), args);
            if (value == null)
                return null;
            return construct("IStrAsciiStream", new Class<?>[] {byte[].class, int.class}, value.getBytes(StandardCharsets.ISO_8859_1), 0);
        }
        case "setBlob": {
            Blob blob = (Blob) args[1];
            ((PreparedStatement) h.target).setBytes((Integer) args[0],
                blob == null ? null : blob.getBytes(1, (int) blob.length()));
            return null;
        }
        case "setAttribute":
            throw new SQLException("The data source does not support " + name, "IM001");
        }
        // Every other native is the java.sql method of the same name on the object behind the handle.
        String target = name.equals("doClose") ? "close"
            : name.equals("setIsolationOnOpen") ? "setTransactionIsolation"
            : name.startsWith("native") && !name.equals("nativeSQL") ? Character.toLowerCase(name.charAt(6)) + name.substring(7)
            : name;
        Class<?>[] types = method.parameterArray();
        if (target.startsWith("prepare")) { // preferCursor, second, has no JDBC counterpart
            types = dropSecond(types);
            args = dropSecond(args);
        }
        Object result = call(h.target, target, types, args);
        if (target.startsWith("execute"))
            passWarnings(h);
        if (result instanceof ResultSet)
            h.lastMetaData = ((ResultSet) result).getMetaData();
        return wrap(result, method.returnType(), self);
    }

    private static <T> T[] dropSecond(T[] items) {
        List<T> rest = new ArrayList<>(Arrays.asList(items));
        rest.remove(1);
        return rest.toArray(Arrays.copyOf(items, 0));
    }

    private static Object call(Object target, String name, Class<?>[] types, Object[] args) throws Throwable {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object connect(String connectString, Object driver) throws Exception {
        Map<String, String> keys = new HashMap<>();
        // {a value} may hold ; and =, and }} in it is }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^=;]*)=(\\{((?:[^}]|\\}\\})*)\\}|[^;]*)")
            .matcher(connectString);
        while (m.find())
            keys.put(m.group(1).trim().toUpperCase(), m.group(3) != null ? m.group(3).replace("}}", "}") : m.group(2).trim());
        String dsn = keys.getOrDefault("DSN", "");
        if (dsn.isEmpty())
            throw new SQLException("Data source name not found and no default driver specified", "IM002");
        // Only the DSN, UID and PWD keys are used here: the DSN becomes the name of an in-memory
        // HSQLDB database, UID defaults to SA and PWD to empty, and every other key is parsed but
        // ignored. An ODBC driver manager would instead hand the whole connect string to the data
        // source's driver.
        Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:" + dsn, keys.getOrDefault("UID", "SA"), keys.getOrDefault("PWD", ""));
        return wrap(c, Connection.class, driver);
    }

    /** The driver's object (I/II + type) for a JDBC object that a native hands out, made as JNI does. */
    private static Object wrap(Object target, Class<?> type, Object owner) throws Exception {
        if (target == null || !(type == Connection.class || type == ResultSet.class
                || Statement.class.isAssignableFrom(type)))
            return target;
        long handle = ++lastHandle;
        handles.put(handle, new Handle(target, owner));
        Object wrapper = construct((type == Connection.class ? "I" : "II") + type.getSimpleName(), new Class<?>[] {long.class}, handle);
        if (target instanceof Statement) {
            int fetchSize = handles.get(nhandle.getLong(owner)).defaultFetchSize;
            if (fetchSize > 0)
                ((Statement) target).setFetchSize(fetchSize);
        }
        return wrapper;
    }

    private static Object construct(String name, Class<?>[] types, Object... args) throws Exception {
        Constructor<?> c = Class.forName(PACKAGE + name).getDeclaredConstructor(types);
        c.setAccessible(true);
        return c.newInstance(args);
    }

    /** Hands each warning of a statement's run to its connection's message handler, once one is set. */
    private static void passWarnings(Handle statement) throws Exception {
        if (!handles.get(nhandle.getLong(statement.owner)).messages)
            return;
        for (SQLWarning w = ((Statement) statement.target).getWarnings(); w != null; w = w.getNextWarning())
            ((IConnection) statement.owner).callMessageHandler(w);
    }

    /** The ODBC column attribute (SQLColAttribute's field code) of a statement's result columns. */
    private static Object columnAttribute(Handle statement, int column, int field) throws SQLException {
        ResultSetMetaData md = statement.lastMetaData;
        if (md == null && statement.target instanceof PreparedStatement)
            md = ((PreparedStatement) statement.target).getMetaData();
        if (md == null)
            throw new SQLException("Invalid cursor state: the statement has no result columns", "24000");
        switch (field) {
        case 1001: return md.getColumnCount();
        case 1011: return md.getColumnName(column);
        case 18:   return md.getColumnLabel(column);
        case 2: {
            int type = md.getColumnType(column);
            return type == Types.BLOB ? Types.LONGVARBINARY : type == Types.BOOLEAN ? Types.BIT : type;
        }
        case 14:   return md.getColumnTypeName(column);
        case 1005: return md.getPrecision(column);
        case 1006: return md.getScale(column);
        case 1008: return md.isNullable(column);
        case 6:    return md.getColumnDisplaySize(column);
        case 15:   return md.getTableName(column);
        case 11:   return md.isAutoIncrement(column);
        case 12:   return md.isCaseSensitive(column);
        case 13:   return md.isSearchable(column) ? 3 : 0; // SQL_PRED_SEARCHABLE or SQL_PRED_NONE
        case 8:    return !md.isSigned(column);
        case 9:    return md.isCurrency(column);
        case 10:   return md.isReadOnly(column) ? 0 : md.isDefinitelyWritable(column) ? 1 : 2;
        default:
            throw new SQLException("Invalid descriptor field identifier " + field, "HY091");
        }
    }
}
