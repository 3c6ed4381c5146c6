package adsclient;

import admob.InitListener;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's initialization task run on its background (0) or secondary (1)
 * executor.
 */
public final class InitRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;
    public final InitListener listener;
    public final int kind;

    public InitRunnable(MobileAdsSettingManager manager, Context context, InitListener listener, int kind) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
