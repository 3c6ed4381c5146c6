package adsclient;

import android.os.RemoteException;

import adsinternal.AdapterCreator;

/**
 * Stand-in for the Mobile Ads SDK's settings manager: it keeps the callbacks and configuration it
 * is given and reports to the status callback when it initializes.
 */
public final class SettingsManagerBinder {
    public InitStatusCallback statusCallback;
    public AdapterCreator adapterCreator;
    public RequestConfigParcel requestConfiguration;

    public void addInitListener(InitStatusCallback callback) {
        statusCallback = callback;
    }

    public void setAdapterCreator(AdapterCreator creator) {
        adapterCreator = creator;
    }

    public void setRequestConfiguration(RequestConfigParcel parcel) throws RemoteException {
        requestConfiguration = parcel;
    }

    public void initialize() {
        if (statusCallback != null) statusCallback.onInitialized();
    }
}
