/*
 * Runs when the consent form on the splash screen is closed. It logs any form error, refreshes
 * consent status, and, if ads may be requested, starts the ad SDKs once. On the first run it sets
 * a WebView data-directory suffix outside the main process, then either joins or starts the
 * mobile-ads initialization through the setting manager. After that it initializes Facebook
 * Audience Network. Later runs skip SDK setup and go straight to fetching updates.
 */
package app.launch;

import model.BillingState;

import admob.InitListener;
import admob.InterstitialManager;
import admob.UpdateFetcher;

import adsclient.AdsRegistry;
import adsclient.InitRunnable;
import adsclient.InitStatusCallback;
import adsclient.MobileAdsSettingManager;
import adsclient.RequestConfigParcel;

import adsconfig.RequestConfig;

import adsinternal.AdapterCreator;
import adsinternal.AdsExecutors;
import adsinternal.AdsFlags;
import adsinternal.InitFlags;

import adsutil.AdsLog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.app.ai.caption.R;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import common.Holder;

import consent.FormDismissedListener;

import consentform.ConsentFormError;

import events.EventLogger;

import fbads.FbAdsManager;

import java.util.ArrayList;
import java.util.Iterator;

import util.JsonUtils;

import lib.main.gemini.activity.SplashActivity;

import startup.SdkInitCallback;

public final class SplashConsentListener implements FormDismissedListener {

    /**
     * Every use casts target to SplashActivity, so the holder must point at one.
     */
    public final Holder splashHolder;

    public SplashConsentListener(Holder splashHolder) {
        this.splashHolder = splashHolder;
    }

    @Override
    public final void onConsentFormDismissed(ConsentFormError formError) {
        // A null error means the form closed normally; otherwise its code and message are logged
        // under the activity's tag.
        if (formError != null)
            Log.w(((SplashActivity)this.splashHolder.target).tag, String.format("%s: %s", formError.errorCode, formError.message));

        ((SplashActivity)this.splashHolder.target).consentManager.refreshStatus();
        ((SplashActivity)this.splashHolder.target).statusText.setText("Initializing Consent...");

        // refreshStatus() is called before this check. Without consent, nothing further happens in
        // this listener.
        if (((SplashActivity)this.splashHolder.target).consentManager.canRequestAds())
        {
            SplashActivity splash = ((SplashActivity)this.splashHolder.target);
            EventLogger.getInstance().init(splash.activity);

            // getAndSet returns the previous value, so only the first consented run enters this
            // block; later runs see true and take the update-fetch branch.
            if (!splash.adsInitialized.getAndSet(true))
            {
                InterstitialManager.getInstance();
                SplashActivity splashActivity = splash.activity;
                SdkInitCallback initCallback = splash.sdkInitCallback;
                SharedPreferences sharedPreferences = splashActivity.getSharedPreferences(splashActivity.getString(R.string.app_name), 0);
                sharedPreferences.edit();
                JsonUtils.fromJson(BillingState.class, sharedPreferences.getString("user_details", null));
                EventLogger.getInstance().log("event_ad_sdk_initialize_start", null);

                // Give WebView data of a secondary process its own directory
                if (Build.VERSION.SDK_INT >= 28)
                {
                    String processName = null;
                    // Finds this process by matching its pid among the running processes;
                    // processName stays null if there is no match.
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) splashActivity.getSystemService("activity"))
                            .getRunningAppProcesses().iterator();
                    while (iterator.hasNext())
                    {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (info.pid == android.os.Process.myPid())
                        {
                            processName = info.processName;
                            break;
                        }
                    }
                    // The main process is named after the package, so only other processes get a
                    // suffix.
                    if (!splashActivity.getPackageName().equals(processName))
                    {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }

                InitListener initListener = new InitListener(initCallback);
                MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
                boolean startInitialization = false;
                // Under lock there are three states. If initialization is already running, the
                // listener is queued. If it has not started, it is marked initializing, the
                // listener is queued, and the start is flagged for below. If it is already done,
                // the flow moves straight on to fetching updates.
                synchronized (settingManager.lock)
                {
                    if (settingManager.initializing)
                    {
                        ((ArrayList) settingManager.listeners).add(initListener);
                    }
                    else if (!settingManager.initialized)
                    {
                        settingManager.initializing = true;
                        ((ArrayList) settingManager.listeners).add(initListener);
                        startInitialization = true;
                    }
                    else
                    {
                        settingManager.getInitializationStatus();
                        EventLogger.getInstance().log("event_ad_sdk_initialize_completed", null);
                        SplashActivity owner = (SplashActivity) initCallback.owner;
                        owner.statusText.setText("Fetching updates...");
                        UpdateFetcher.getInstance().fetch(owner.activity, owner.configListener);
                    }
                }
                if (startInitialization)
                {
                    // The actual start runs under managerLock, separately from the state lock
                    // above, and only for the caller that set initializing.
                    synchronized (settingManager.managerLock)
                    {
                        try
                        {
                            settingManager.ensureManager(splashActivity);
                            settingManager.manager.addInitListener(new InitStatusCallback(settingManager));
                            settingManager.manager.setAdapterCreator(new AdapterCreator());
                            RequestConfig configuration = settingManager.requestConfiguration;
                            // The request configuration is pushed only when at least one of the
                            // two tags differs from -1.
                            if (configuration.childDirectedTag != -1 || configuration.underAgeTag != -1)
                            {
                                try
                                {
                                    settingManager.manager.setRequestConfiguration(new RequestConfigParcel(configuration));
                                }
                                catch (RemoteException e)
                                {
                                    AdsLog.debug("Unable to set request configuration parcel.", e);
                                }
                            }
                        }
                        catch (RemoteException e)
                        {
                            // If setting up the manager fails, the remaining steps in this try are
                            // skipped, but flag setup and the choice of thread below still run.
                            AdsLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        // The flags must be initialized before the condition below reads
                        // backgroundInit.
                        AdsFlags.initialize(splashActivity);
                        // Both background options need the backgroundInit flag: the first uses the
                        // background executor (mode 0), the second the secondary executor (mode
                        // 1). Otherwise initialization runs synchronously on this thread.
                        if ((Boolean) InitFlags.initOnBackground.value()
                                && (Boolean) AdsRegistry.INSTANCE.flags.read(AdsFlags.backgroundInit))
                        {
                            AdsLog.info("Initializing on bg thread");
                            AdsExecutors.background.execute(new InitRunnable(settingManager, splashActivity, initListener, 0));
                        }
                        else if ((Boolean) InitFlags.initOnSecondary.value()
                                && (Boolean) AdsRegistry.INSTANCE.flags.read(AdsFlags.backgroundInit))
                        {
                            AdsExecutors.secondary.execute(new InitRunnable(settingManager, splashActivity, initListener, 1));
                        }
                        else
                        {
                            AdsLog.info("Initializing on calling thread");
                            settingManager.initializeOnCallingThread(splashActivity);
                        }
                    }
                }
                // When initialization was handed to an executor, this runs right away without
                // waiting for it to finish.
                InterstitialManager.afterInitialize();

                FbAdsManager fbAdsManager = FbAdsManager.getInstance();
                Context fbContext = splash.activity;
                SharedPreferences sharedPreferences1 = fbContext.getSharedPreferences(fbContext.getString(R.string.app_name), 0);
                sharedPreferences1.edit();
                // The Facebook manager gets the stored billing state, which is null when nothing
                // is saved under user_details.
                fbAdsManager.userDetails = (BillingState) JsonUtils.fromJson(BillingState.class, sharedPreferences1.getString("user_details", null));
                EventLogger.getInstance().log("event_ad_sdk_initialize_start", null);
                AudienceNetworkAds.initialize(fbContext);
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
                // Test mode is enabled only for debuggable builds; the test device below is added
                // on every build.
                if ((fbContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                {
                    AdSettings.setTestMode(true);
                }
                AdSettings.addTestDevice("TEST_DEVICE_HASH");
            }
            else
            {
                // Ads were already initialized on an earlier dismissal, so only the update fetch
                // is started.
                splash.statusText.setText("Fetching updates...");
                UpdateFetcher.getInstance().fetch(splash.activity, splash.configListener);
            }
        }
    }
}
