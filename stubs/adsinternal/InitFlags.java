package adsinternal;

/**
 * Stand-in for the Mobile Ads SDK's flags that choose the initialization thread.
 */
public final class InitFlags {
    public static final AdsFlags.Flag initOnBackground = new AdsFlags.Flag("gads:init:init_on_background", Boolean.FALSE);
    public static final AdsFlags.Flag initOnSecondary = new AdsFlags.Flag("gads:init:init_on_single_bg_thread", Boolean.FALSE);
}
