package adsclient;

/**
 * Stand-in for the Mobile Ads SDK's callback through which the settings manager reports that setup
 * has finished.
 */
public final class InitStatusCallback {
    public final MobileAdsSettingManager manager;

    public InitStatusCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.completeInitialization();
    }
}
