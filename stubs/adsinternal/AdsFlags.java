package adsinternal;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's feature flags: named flags with default values.
 */
public final class AdsFlags {
    public static final Flag backgroundInit = new Flag("gads:init:init_on_bg_thread", Boolean.FALSE);
    public static Context context;

    public static void initialize(Context context) {
        AdsFlags.context = context.getApplicationContext();
    }

    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public Object value() {
            return adsclient.AdsRegistry.INSTANCE.flags.read(this);
        }
    }
}
