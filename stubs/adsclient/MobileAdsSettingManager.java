package adsclient;

import admob.InitListener;

import android.content.Context;
import android.os.RemoteException;

import adsconfig.RequestConfig;

import java.util.ArrayList;

/**
 * Stand-in for the Mobile Ads SDK's settings singleton. No ads are served: initialization completes
 * at once and every queued listener hears of it.
 */
public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();
    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<InitListener> listeners = new ArrayList<>();
    public SettingsManagerBinder manager;
    public final RequestConfig requestConfiguration = new RequestConfig();

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * This stub gives a plain READY or NOT_READY text, while the Mobile Ads SDK's
     * getInitializationStatus gives an InitializationStatus object with a status for each adapter.
     */
    public String getInitializationStatus() {
        return initialized ? "READY" : "NOT_READY";
    }

    public void ensureManager(Context context) throws RemoteException {
        if (manager == null) manager = new SettingsManagerBinder();
    }

    public void initializeOnCallingThread(Context context) {
        manager.initialize();
    }

    void completeInitialization() {
        ArrayList<InitListener> done;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : done) listener.onInitializationComplete(getInitializationStatus());
    }
}
