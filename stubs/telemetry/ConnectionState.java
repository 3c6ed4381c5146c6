// Stand-in for a Play services client's telemetry state: its config, call sequence and throttling.
package telemetry;

public class ConnectionState {
    public ConfigHolder config;
    public int sequence;
    public boolean throttled;

    public boolean isThrottled() {
        return throttled;
    }
}
