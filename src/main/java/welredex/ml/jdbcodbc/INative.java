/*
 * Base for objects owning a native handle; finalization hands release to nFree.
 */
package welredex.ml.jdbcodbc;

abstract class INative {
    protected long nhandle;

    protected INative(long nhandle) {
        this.nhandle = nhandle;
    }

    protected abstract void nFree();

    protected void finalize() {
        nFree();
    }
}
