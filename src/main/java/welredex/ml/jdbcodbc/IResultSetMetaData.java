/*
 * Answers JDBC result-set column metadata by asking the wrapped statement for ODBC column
 * attributes. Each method maps one JDBC question to one attribute code. It calls getColNumAttr for
 * numeric and flag attributes and getColStrAttr for text ones. The answer is returned as it comes
 * or reduced to a boolean. Nothing is cached, so every call goes back to the statement, and
 * answers follow whatever columns that statement currently describes.
 */
package welredex.ml.jdbcodbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

class IResultSetMetaData implements ResultSetMetaData {
    /* ODBC SQLColAttribute field codes */
    private static final int
        SQL_DESC_CONCISE_TYPE = 2,
        SQL_DESC_DISPLAY_SIZE = 6,
        SQL_DESC_UNSIGNED = 8,
        SQL_DESC_FIXED_PREC_SCALE = 9,
        SQL_DESC_UPDATABLE = 10,
        SQL_DESC_AUTO_UNIQUE_VALUE = 11,
        SQL_DESC_CASE_SENSITIVE = 12,
        SQL_DESC_SEARCHABLE = 13,
        SQL_DESC_TYPE_NAME = 14,
        SQL_DESC_TABLE_NAME = 15,
        SQL_DESC_SCHEMA_NAME = 16,
        SQL_DESC_CATALOG_NAME = 17,
        SQL_DESC_LABEL = 18,
        SQL_DESC_COUNT = 1001,
        SQL_DESC_PRECISION = 1005,
        SQL_DESC_SCALE = 1006,
        SQL_DESC_NULLABLE = 1008,
        SQL_DESC_NAME = 1011;

    /* SQL_DESC_UPDATABLE values */
    private static final int
        SQL_ATTR_READONLY = 0,
        SQL_ATTR_WRITE = 1;

    /**
     * Statement whose result columns are described; every getter delegates to it.
     */
    private IIStatement stmt;

    public IResultSetMetaData(IIStatement stmt) {
        this.stmt = stmt;
    }

    public int getColumnCount() throws SQLException {
        // SQL_DESC_COUNT is a descriptor header field rather than a per-column one, so column 0 is
        // passed only as a placeholder number.
        return stmt.getColNumAttr(0, SQL_DESC_COUNT);
    }

    /**
     * Flag attributes become booleans with any nonzero value meaning true; column numbers pass
     * through unchanged because JDBC and ODBC both count columns from 1.
     */
    public boolean isAutoIncrement(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_AUTO_UNIQUE_VALUE) != 0;
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_CASE_SENSITIVE) != 0;
    }

    public boolean isSearchable(int column) throws SQLException {
        // SQL_DESC_SEARCHABLE reports a level of predicate support, and any level other than 0
        // (none) counts as searchable here.
        return stmt.getColNumAttr(column, SQL_DESC_SEARCHABLE) != 0;
    }

    public boolean isCurrency(int column) throws SQLException {
        // The fixed-precision-and-scale flag stands in for the currency question.
        return stmt.getColNumAttr(column, SQL_DESC_FIXED_PREC_SCALE) != 0;
    }

    // ODBC's SQL_NO_NULLS, SQL_NULLABLE and SQL_NULLABLE_UNKNOWN are JDBC's values too
    public int isNullable(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_NULLABLE);
    }

    public boolean isSigned(int column) throws SQLException {
        // The test is inverted because SQL_DESC_UNSIGNED reports 1 for an unsigned column, so 0
        // means signed.
        return stmt.getColNumAttr(column, SQL_DESC_UNSIGNED) == 0;
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_DISPLAY_SIZE);
    }

    public String getColumnLabel(int column) throws SQLException {
        // Label and name come from separate attributes, so an alias can make the label differ from
        // the column name.
        return stmt.getColStrAttr(column, SQL_DESC_LABEL);
    }

    public String getColumnName(int column) throws SQLException {
        return stmt.getColStrAttr(column, SQL_DESC_NAME);
    }

    public String getSchemaName(int column) throws SQLException {
        return stmt.getColStrAttr(column, SQL_DESC_SCHEMA_NAME);
    }

    public int getPrecision(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_PRECISION);
    }

    public int getScale(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_SCALE);
    }

    public String getTableName(int column) throws SQLException {
        return stmt.getColStrAttr(column, SQL_DESC_TABLE_NAME);
    }

    public String getCatalogName(int column) throws SQLException {
        return stmt.getColStrAttr(column, SQL_DESC_CATALOG_NAME);
    }

    // ODBC's SQL type codes are the java.sql.Types codes
    public int getColumnType(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_CONCISE_TYPE);
    }

    public String getColumnTypeName(int column) throws SQLException {
        return stmt.getColStrAttr(column, SQL_DESC_TYPE_NAME);
    }

    public boolean isReadOnly(int column) throws SQLException {
        // The three updatability getters read the same attribute: 0 gives read-only; 1 gives
        // writable and definitely writable; any other value, for example 2, gives not read-only
        // and writable but not definitely writable.
        return stmt.getColNumAttr(column, SQL_DESC_UPDATABLE) == SQL_ATTR_READONLY;
    }

    public boolean isWritable(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_UPDATABLE) != SQL_ATTR_READONLY;
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        return stmt.getColNumAttr(column, SQL_DESC_UPDATABLE) == SQL_ATTR_WRITE;
    }

    public String getColumnClassName(int column) throws SQLException {
        throw new SQLException(IResource.getString("NYI"));
    }

    /* JDBC 4: not yet implemented */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public <T> T unwrap(Class<T> iface) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
