// Stand-in for Play services' ConnectionTelemetryConfiguration.
package telemetry;

public class ThrottleConfig {
    public boolean enabled;
    public boolean extendable;
    public int[] allowedIds;
    public int[] blockedIds;
    public int maxRequests;
}
