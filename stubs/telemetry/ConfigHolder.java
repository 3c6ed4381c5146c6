// Stand-in for Play services' connection telemetry holder: the client's throttle config.
package telemetry;

public class ConfigHolder {
    public ThrottleConfig throttleConfig;
}
