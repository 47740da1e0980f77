/*
 * Stand-in for the driver's native ODBC bridge library (libjdbcodbc), which is the maker's and
 * can't be had. stubs/jdbcodbc.c binds every native method of the driver's classes to invoke()
 * below, which does what that native does, on HSQLDB: each DSN is an in-memory database of that
 * name, with UID and PWD as its user and password.
 */
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import welredex.ml.jdbcodbc.IConnection;

public final class NativeBridge {
    private static final String PACKAGE = "welredex.ml.jdbcodbc.";
    private static final List<Class<?>> PRIMITIVES = List.of(boolean.class, byte.class, char.class,
        short.class, int.class, long.class, float.class, double.class, void.class);

    /** What stands behind a handle: the HSQLDB object, and the driver's object that made it. */
    private static final class Handle {
        final Object target;
        final Object owner;
        ResultSetMetaData lastMetaData;                     // a statement's last result set
        int defaultFetchSize;                               // a connection's, for its new statements
        boolean transactionControl = true;                  // a connection's
        boolean messages;                                   // a connection's: warnings to its handler
        final Map<Integer, Integer> blobRead = new HashMap<>();  // a result set's bytes read per column

        Handle(Object target, Object owner) {
            this.target = target;
            this.owner = owner;
        }
    }

    private static final Map<String, Method> natives = new HashMap<>();
    private static final Map<Long, Handle> handles = new HashMap<>();
    private static final Map<Object, WeakReference<Object>> wrappers = new IdentityHashMap<>();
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
                StringBuilder signature = new StringBuilder("(");
                for (Class<?> p : m.getParameterTypes())
                    signature.append(descriptor(p));
                signature.append(')').append(descriptor(m.getReturnType()));
                natives.put(m.getName() + signature, m);
                bind(c, m.getName(), signature.toString());
            }
        }
    }

    private static String descriptor(Class<?> c) {
        if (c.isArray())
            return c.getName().replace('.', '/');
        if (!c.isPrimitive())
            return "L" + c.getName().replace('.', '/') + ";";
        return String.valueOf("ZBCSIJFDV".charAt(PRIMITIVES.indexOf(c)));
    }

    /** The body of every native method: self is its object, args its boxed arguments. */
    static synchronized Object invoke(Object self, String name, String signature, Object[] args)
            throws Throwable {
        Method method = natives.get(name + signature);
        Handle h = nhandle.getDeclaringClass().isInstance(self) ? handles.get(nhandle.getLong(self)) : null;
        switch (name) {
        case "nativeConnect":
            return connect((String) args[0], self);
        case "nFree":
            handles.remove(nhandle.getLong(self));
            if (h != null) {
                wrappers.remove(h.target);
                ((AutoCloseable) h.target).close();
            }
            return null;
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
        case "getColNumAttr": {
            Object value = columnAttribute(h, (Integer) args[0], (Integer) args[1]);
            return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
        }
        case "getColStrAttr": {
            Object value = columnAttribute(h, (Integer) args[0], (Integer) args[1]);
            return value == null ? null : value.toString();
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
            String value = (String) call(h.target, "getString", method.getParameterTypes(), args);
            if (value == null)
                return null;
            Constructor<?> c = Class.forName(PACKAGE + "IStrAsciiStream").getDeclaredConstructor(byte[].class, int.class);
            c.setAccessible(true);
            return c.newInstance(value.getBytes(StandardCharsets.ISO_8859_1), 0);
        }
        case "setBlob": {
            Blob blob = (Blob) args[1];
            ((PreparedStatement) h.target).setBytes((Integer) args[0],
                blob == null ? null : blob.getBytes(1, (int) blob.length()));
            return null;
        }
        case "getStrAttr":
        case "getNumAttr":
        case "setAttribute":
        case "getNativeRowReader":
        case "setBatchStringSize":
            throw new SQLException("The data source does not support " + name, "IM001");
        }
        // Every other native is the java.sql method of the same name on the object behind the handle.
        String target = name.equals("doClose") ? "close"
            : name.equals("setIsolationOnOpen") ? "setTransactionIsolation"
            : name.startsWith("native") ? Character.toLowerCase(name.charAt(6)) + name.substring(7)
            : name;
        Class<?>[] types = method.getParameterTypes();
        if (target.startsWith("prepare")) {        // preferCursor, second, has no JDBC counterpart
            types = dropSecond(types);
            args = dropSecond(args);
        }
        Object result = call(h.target, target, types, args);
        if (target.startsWith("execute"))
            passWarnings(h);
        if (result instanceof ResultSet)
            h.lastMetaData = ((ResultSet) result).getMetaData();
        return wrap(result, method.getReturnType(), self);
    }

    private static <T> T[] dropSecond(T[] items) {
        T[] rest = Arrays.copyOf(items, items.length - 1);
        System.arraycopy(items, 2, rest, 1, items.length - 2);
        return rest;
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
        for (String pair : connectString.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                keys.put(pair.substring(0, eq).trim().toUpperCase(), pair.substring(eq + 1).trim());
        }
        String dsn = keys.get("DSN");
        if (dsn == null || dsn.isEmpty())
            throw new SQLException("Data source name not found and no default driver specified", "IM002");
        Properties info = new Properties();
        if (keys.containsKey("UID"))
            info.setProperty("user", keys.get("UID"));
        if (keys.containsKey("PWD"))
            info.setProperty("password", keys.get("PWD"));
        return wrap(DriverManager.getConnection("jdbc:hsqldb:mem:" + dsn, info), Connection.class, driver);
    }

    /**
     * The driver's object for a JDBC object that a native hands out: the one it already has, or a
     * new IConnection, IIStatement, IIPreparedStatement, IICallableStatement or IIResultSet, made
     * by its constructor that takes the handle, as JNI code does.
     */
    private static Object wrap(Object target, Class<?> type, Object owner) throws Exception {
        if (target == null || !(type == Connection.class || type == ResultSet.class
                                || Statement.class.isAssignableFrom(type)))
            return target;
        WeakReference<Object> known = wrappers.get(target);
        if (known != null && known.get() != null)
            return known.get();
        long handle = ++lastHandle;
        handles.put(handle, new Handle(target, owner));
        Constructor<?> c = Class.forName(PACKAGE + (type == Connection.class ? "I" : "II") + type.getSimpleName())
            .getDeclaredConstructor(long.class);
        c.setAccessible(true);
        Object wrapper = c.newInstance(handle);
        wrappers.put(target, new WeakReference<>(wrapper));
        if (target instanceof Statement) {
            int fetchSize = handles.get(nhandle.getLong(owner)).defaultFetchSize;
            if (fetchSize > 0)
                ((Statement) target).setFetchSize(fetchSize);
        }
        return wrapper;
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
            return type == Types.BLOB ? Types.LONGVARBINARY : type == Types.CLOB ? Types.LONGVARCHAR
                : type == Types.BOOLEAN ? Types.BIT : type;
        }
        case 14:   return md.getColumnTypeName(column);
        case 1005: return md.getPrecision(column);
        case 1006: return md.getScale(column);
        case 1008: return md.isNullable(column);
        case 6:    return md.getColumnDisplaySize(column);
        case 15:   return md.getTableName(column);
        case 16:   return md.getSchemaName(column);
        case 17:   return md.getCatalogName(column);
        case 11:   return md.isAutoIncrement(column);
        case 12:   return md.isCaseSensitive(column);
        case 13:   return md.isSearchable(column) ? 3 : 0;     // SQL_PRED_SEARCHABLE or SQL_PRED_NONE
        case 8:    return !md.isSigned(column);
        case 9:    return md.isCurrency(column);
        case 10:   return md.isReadOnly(column) ? 0 : md.isDefinitelyWritable(column) ? 1 : 2;
        default:
            throw new SQLException("Invalid descriptor field identifier " + field, "HY091");
        }
    }
}
