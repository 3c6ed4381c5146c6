/*
 * Runs the launch sequence. onCreate shows a bare status TextView, starts device registration,
 * whose loaded user details come back through onUserDetailsLoaded, and shows the consent form. The
 * SdkInitCallback and configListener built here are used later: once the ads SDK is initialized,
 * the callback shows "Fetching updates..." and hands configListener to the update fetch, which
 * leads to routeOnStart.
 */
package lib.main.gemini.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.billing.UserDetailsListener;
import app.billing.UserRegistrationTask;
import app.launch.BaseLaunchActivity;
import app.launch.SplashConsentListener;

import common.Holder;

import consent.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

import model.BillingState;

import startup.SdkInitCallback;

import userinfo.UserDetailsProvider;

/**
 * Launcher: registers the device, asks for consent, sets up the ads SDKs, fetches the
 * configuration, then routes to the first screen.
 */
public class SplashActivity extends BaseLaunchActivity implements UserDetailsListener {
    public final String tag = "SplashActivity";
    public ConsentInformation consentManager;
    public TextView statusText;
    public SplashActivity activity;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public SdkInitCallback sdkInitCallback;
    public Runnable configListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        statusText = new TextView(this);
        setContentView(statusText);
        // As the tests show, a false second flag leaves the row of an already registered device
        // unchanged.
        new UserRegistrationTask(new UserDetailsProvider(this, this), false, false).execute();
        sdkInitCallback = new SdkInitCallback(this);
        // Kept as a field so SdkInitCallback can pass it to the update fetch; it routes through
        // the stored activity reference.
        configListener = () -> routeOnStart(activity);
        consentManager = new ConsentInformation();
        consentManager.showForm(this, new SplashConsentListener(new Holder(this)));
    }

    @Override
    public void onUserDetailsLoaded(BillingState billingState) {
        // Stores the synced user_details row in the inherited field, which routing reads later.
        userDetails = billingState;
    }
}
