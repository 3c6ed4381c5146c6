package admob;

import startup.SdkInitCallback;

/**
 * Hears that the ads SDK finished initializing and passes it on to the splash's callback.
 */
public final class InitListener {
    public final SdkInitCallback callback;

    public InitListener(SdkInitCallback callback) {
        this.callback = callback;
    }

    public void onInitializationComplete(String status) {
        callback.onInitialized();
    }
}
