// Stand-in for the image loader's wrapper of an open HTTP connection.
package q2;

import java.net.HttpURLConnection;

public class a_2 {
    public final HttpURLConnection connection;

    public a_2(HttpURLConnection connection) {
        this.connection = connection;
    }
}
