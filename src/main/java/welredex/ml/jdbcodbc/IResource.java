/*
 * Loads the welredex.ml.jdbcodbc.IResource bundle once and returns its strings; the two-argument
 * form fills placeholder {0} with arg.
 */
package welredex.ml.jdbcodbc;

import java.text.MessageFormat;
import java.util.ResourceBundle;

class IResource {
    private static final ResourceBundle bundle =
        ResourceBundle.getBundle("welredex.ml.jdbcodbc.IResource");

    public static String getString(String key) {
        return bundle.getString(key);
    }

    public static String getString(String key, String arg) {
        return MessageFormat.format(bundle.getString(key), arg);
    }
}
