/*
 * Callback type whose single method receives an SQLException to handle.
 */
package welredex.ml.jdbcodbc;

import java.sql.SQLException;

public interface ASAMessageHandler {
    void messageHandler(SQLException sqlE);
}
