// Stand-in for a Play services connection result; status 0 is success.
package results;

public class ConnectionOutcome {
    public final int statusCode;

    public ConnectionOutcome(int statusCode) {
        this.statusCode = statusCode;
    }
}
