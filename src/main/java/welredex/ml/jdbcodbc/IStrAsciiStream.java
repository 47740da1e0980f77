/*
 * Serves a byte array as an ASCII input stream, decoding each character from one or two source
 * bytes with the platform default charset.
 */
package welredex.ml.jdbcodbc;

import java.io.IOException;
import java.io.InputStream;

class IStrAsciiStream extends InputStream {

    public IStrAsciiStream( byte[] b, int srcFlags ) {
        bytes = b;
        // a flag of 0 means the source holds one byte per character
        if( srcFlags == 0 ) 
            insertUnicodeHighZero = true;
    }

    /**
     * Returns the first byte of the decoded character re-encoded as ASCII.
     */
    public int read() throws IOException {
        if( pos >= bytes.length ) return -1;
        String s;
        if( insertUnicodeHighZero == false ) {
            s = new String( bytes, pos, 2);
            pos += 2;
        }
        else {
            s = new String( bytes, pos, 1);
            pos++;
        }
        return s.getBytes( "ASCII" )[0];
    } 

    private byte[] bytes;
    int pos = 0;
    /**
     * When false, each character spans two source bytes.
     */
    boolean insertUnicodeHighZero = false;
}
