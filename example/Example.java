/*
 * Loads the ODBC bridge driver, opens data source example as sa, creates a fruit table, inserts
 * two rows through one reused prepared statement and prints them in id order.
 */
import java.sql.*;

public class Example {
    public static void main(String[] args) throws Exception {
        // Loading the class runs its static block, which registers the driver; getConnection needs
        // that to have happened first.
        Class.forName("welredex.ml.jdbcodbc.IDriver");
        // The driver turns this into the connect string DSN=example;UID={sa};PWD={}, and
        // try-with-resources closes the connection at the end.
        try (Connection conn = DriverManager.getConnection("jdbc:odbc:DSN=example", "sa", "")) {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate("CREATE TABLE fruit (id INTEGER PRIMARY KEY, name VARCHAR(20))");

            PreparedStatement insert = conn.prepareStatement("INSERT INTO fruit VALUES (?, ?)");
            insert.setInt(1, 1);
            insert.setString(2, "apple");
            insert.executeUpdate();
            insert.setInt(1, 2);
            insert.setString(2, "pear");
            insert.executeUpdate();

            ResultSet rs = stmt.executeQuery("SELECT id, name FROM fruit ORDER BY id");
            // Prints 1 apple, then 2 pear.
            while (rs.next())
                System.out.println(rs.getInt(1) + " " + rs.getString("name"));
            rs.close();
        }
    }
}
