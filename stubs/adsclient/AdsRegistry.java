package adsclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads SDK's flag registry: flags read their stored value, else their default.
 */
public final class AdsRegistry {
    public static final AdsRegistry INSTANCE = new AdsRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<String, Object> values = new HashMap<>();

        public Object read(adsinternal.AdsFlags.Flag flag) {
            return values.containsKey(flag.name) ? values.get(flag.name) : flag.defaultValue;
        }
    }
}
