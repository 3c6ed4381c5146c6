// Stand-in for a Play services API manager's client connection: its call count and telemetry state.
package remote;

import telemetry.ConnectionState;

public class ClientConnection {
    public int count;
    public ConnectionState state;
}
