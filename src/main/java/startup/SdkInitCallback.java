package startup;

import admob.UpdateFetcher;

import events.EventLogger;

import lib.main.gemini.activity.SplashActivity;

/**
 * Continues the splash once the ads SDK is initialized: the update fetch starts.
 */
public final class SdkInitCallback {
    public final Object owner;

    public SdkInitCallback(Object owner) {
        this.owner = owner;
    }

    public void onInitialized() {
        EventLogger.getInstance().log("event_ad_sdk_initialize_completed", null);
        SplashActivity splash = (SplashActivity) owner;
        splash.statusText.setText("Fetching updates...");
        UpdateFetcher.getInstance().fetch(splash.activity, splash.configListener);
    }
}
