package welredex.ml.jdbcodbc;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class ICallableStatement extends IPreparedStatement
          implements CallableStatement
{
    private IICallableStatement cstmt;

    public ICallableStatement(CallableStatement cs) {
        super(cs);
        cstmt = (IICallableStatement) cs;
    }

    protected synchronized void finalize()
    {
        cstmt.release();
    }

    /*
     *  CallableStatement Methods
     */
    public boolean wasNull() throws SQLException {
        return cstmt.wasNull();
    }

    public String getString(int pidx) throws SQLException {
        return cstmt.getString(pidx);
    }

    public boolean getBoolean(int pidx) throws SQLException {
        return cstmt.getBoolean(pidx);
    }

    public byte getByte(int pidx) throws SQLException {
        return cstmt.getByte(pidx);
    }

    public short getShort(int pidx) throws SQLException {
        return cstmt.getShort(pidx);
    }

    public int getInt(int pidx) throws SQLException {
        return cstmt.getInt(pidx);
    }

    public long getLong(int pidx) throws SQLException {
        return cstmt.getLong(pidx);
    }

    public float getFloat(int pidx) throws SQLException {
        return cstmt.getFloat(pidx);
    }

    public double getDouble(int pidx) throws SQLException {
        return cstmt.getDouble(pidx);
    }

    public BigDecimal getBigDecimal(int pidx, int scale) throws SQLException {
        return cstmt.getBigDecimal(pidx, scale);
    }

    public byte[] getBytes(int pidx) throws SQLException {
        return cstmt.getBytes(pidx);
    }

    public Date getDate(int pidx) throws SQLException {
        return cstmt.getDate(pidx);
    }

    public Time getTime(int pidx) throws SQLException {
        return cstmt.getTime(pidx);
    }

    public Timestamp getTimestamp(int pidx) throws SQLException {
        return cstmt.getTimestamp(pidx);
    }

    public Object getObject(int pidx) throws SQLException {
        return cstmt.getObject(pidx);
    }

    public BigDecimal getBigDecimal(int pidx) throws SQLException {
        return cstmt.getBigDecimal(pidx);
    }

    public Object getObject(int pidx, Map map) throws SQLException {
        return cstmt.getObject(pidx, map);
    }

    public Ref getRef(int pidx) throws SQLException {
        return cstmt.getRef(pidx);
    }

    public Blob getBlob(int pidx) throws SQLException {
        return cstmt.getBlob(pidx);
    }

    public Clob getClob(int pidx) throws SQLException {
        return cstmt.getClob(pidx);
    }

    public Array getArray(int pidx) throws SQLException {
        return cstmt.getArray(pidx);
    }

    public Date getDate(int pidx, Calendar cal) throws SQLException {
        return cstmt.getDate(pidx, cal);
    }

    public Time getTime(int pidx, Calendar cal) throws SQLException {
        return cstmt.getTime(pidx, cal);
    }

    public Timestamp getTimestamp(int pidx, Calendar cal) throws SQLException {
        return cstmt.getTimestamp(pidx, cal);
    }

    public void registerOutParameter(int pidx, int sqltype) throws SQLException {
        cstmt.registerOutParameter(pidx, sqltype);
    }

    public void registerOutParameter(int pidx, int sqltype, int scale) throws SQLException {
        cstmt.registerOutParameter(pidx, sqltype, scale);
    }

    public void registerOutParameter(int pidx, int ttype, String tname) throws SQLException {
        cstmt.registerOutParameter(pidx, ttype, tname);
    }
}
