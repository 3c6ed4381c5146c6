// Stand-in for a Play services connection callback.
package connection;

import results.ConnectionOutcome;

public interface ConnectionListener {
    void onEvent(ConnectionOutcome event);
}
