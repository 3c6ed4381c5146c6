package adsclient;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK's ad manager binder of one loaded ad.
 */
public interface AdManagerBinder {
    void setContentCallback(ContentCallbackWrapper callback) throws RemoteException;
}
