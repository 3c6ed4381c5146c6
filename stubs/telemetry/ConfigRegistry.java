// Stand-in for Play services' root telemetry config manager: the current global config, or null.
package telemetry;

public class ConfigRegistry {
    private static final ConfigRegistry CURRENT = new ConfigRegistry();
    public GlobalConfig config;

    public static ConfigRegistry current() {
        return CURRENT;
    }
}
