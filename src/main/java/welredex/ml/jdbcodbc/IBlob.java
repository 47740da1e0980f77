/*
 * Presents one binary column of an IIResultSet row as a java.sql.Blob that can only be read from
 * front to back. Each getBytes call asks the result set for the next chunk of column cidx and
 * moves a 1-based cursor forward by the number of bytes received. Reads must therefore follow on
 * from each other, with no gaps and no rereads. length() reports the length passed in at
 * construction.
 */
package welredex.ml.jdbcodbc;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class IBlob implements Blob
{
    private long   curpos;
    private long   blob_len;
    private IIResultSet rs;
    private int cidx;
    private byte[] curbuf;

    public IBlob(int column, IIResultSet r, long len)
    {
        curbuf = null;
        // Blob positions are 1-based, so the first read must ask for pos 1.
        curpos = 1;
        blob_len = len;
        rs = r;
        cidx = column;
    }

    public InputStream getBinaryStream()
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public byte[] getBytes(long pos, int len)
            throws SQLException
    {
        byte[] result;

        // Any length below -1 is treated as -1.
        if  (blob_len <= -2) blob_len = -1;

        // An empty blob read from position 1 yields a zero-length array without calling the result
        // set; any other pos falls through to the cursor check below.
        if (pos == 1 && blob_len == 0)
        {
            result = new byte[0];
        }
        // For now, blobs must be read sequentially.
        else if (pos != curpos)
        {
            result = null;
        }
        else
        {
            // Example: with curpos 1, a call that returns 100 bytes moves curpos to 101, so the
            // next call must pass pos 101. A null result leaves curpos where it was.
            result = rs.getBlobBytes(cidx, len);
            if (result != null)
                curpos += result.length;
        }
        return result;
    }

    /**
     * Returns the constructor's length, or -1 once getBytes has replaced a value of -2 or less.
     */
    public long length()
            throws SQLException
    {
        return blob_len;
    }

    public long position(Blob pattern, long start)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public long position(byte[] pattern, long start)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public OutputStream setBinaryStream(long pos)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public int setBytes(long pos, byte[] bytes)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    public void truncate(long len)
            throws SQLException
    {
        throw new SQLException(IResource.getString("NYI"));
    }

    /* JDBC 3 and 4: not yet implemented */
    public void free() throws SQLException {throw new SQLException(IResource.getString("NYI"));}
    public InputStream getBinaryStream(long pos, long length) throws SQLException {throw new SQLException(IResource.getString("NYI"));}
}
