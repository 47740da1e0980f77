package welredex.ml.jdbcodbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

class IIStatement extends INative implements Statement {
    protected IIStatement(long nativestatement) {
        super(nativestatement);
    }

    protected synchronized native void nFree();

    public void addBatch(String sql) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native void cancel() throws SQLException;

    public void clearBatch() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native void clearWarnings() throws SQLException;

    public native void close() throws SQLException;

    public native void release();

    public native boolean execute(String sql) throws SQLException;

    public int[] executeBatch() throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    public native ResultSet executeQuery(String sql) throws SQLException;

    public int executeUpdate(String sql) throws SQLException {
        if (isSelectStatement(sql))
            throw new SQLException(IResource.getString("EXECUTEUPDATE_ON_SELECT"));
        else
            return nativeExecuteUpdate(sql);
    }

    public native Connection getConnection() throws SQLException;

    public native int getFetchDirection() throws SQLException;

    public native int getFetchSize() throws SQLException;

    public native int getMaxFieldSize() throws SQLException;

    public native int getMaxRows() throws SQLException;

    public native boolean getMoreResults() throws SQLException;

    public native int getQueryTimeout() throws SQLException;

    public native ResultSet getResultSet() throws SQLException;

    public native int getResultSetConcurrency() throws SQLException;

    public native int getResultSetType() throws SQLException;

    public native int getUpdateCount() throws SQLException;

    public native SQLWarning getWarnings() throws SQLException;

    public native void setCursorName(String name) throws SQLException;

    public native void setEscapeProcessing(boolean enable) throws SQLException;

    public native void setFetchDirection(int direction) throws SQLException;

    public native void setFetchSize(int rows) throws SQLException;

    public native void setMaxFieldSize(int max) throws SQLException;

    public native void setMaxRows(int max) throws SQLException;

    public native void setQueryTimeout(int seconds) throws SQLException;

    public java.sql.ResultSetMetaData describe() throws java.sql.SQLException {
        return new IResultSetMetaData(this);
    }

    public native long getODBCHandle() throws SQLException;

    public native String getColStrAttr(int column, int field) throws SQLException;

    public native int getColNumAttr(int column, int field) throws SQLException;

    public native int nativeExecuteUpdate(String sql) throws SQLException;

    public static boolean isSelectStatement(String sql) {
        char select[] = {'s', 'e', 'l', 'e', 'c', 't', ' '};
        if (sql == null || sql.length() < 7)
            return false;
        int i=0;
        while (i<sql.length() && sql.charAt(i) == ' ') // leading spaces, allowed
            ++i;
        for (int j=0; j<7 && i<sql.length(); j++,i++)
            if (Character.toLowerCase(sql.charAt(i)) != select[j])
                return false;
        return true;
    }
}
