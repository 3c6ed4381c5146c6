// Stand-in for Play services' API manager: the client connections by key, whether it is active, and the
// handler that takes its messages.
package remote;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class ClientManager {
    public final Map<ClientKey, ClientConnection> clients = new HashMap<>();
    public final Handler handler;
    public boolean active;

    public ClientManager(Handler handler, boolean active) {
        this.handler = handler;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
