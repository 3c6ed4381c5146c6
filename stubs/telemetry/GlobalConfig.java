// Stand-in for Play services' RootTelemetryConfiguration.
package telemetry;

public class GlobalConfig {
    public boolean enabled;
    public boolean extendable;
    public int timeoutMs;
    public int limit;
    public int id;
}
