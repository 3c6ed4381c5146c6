// Stand-in for a library's wrapper of an open HTTP connection.
package http;

import java.net.HttpURLConnection;

public class OpenConnection {
    public final HttpURLConnection connection;

    public OpenConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
