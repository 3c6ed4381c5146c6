package lib.cmn.gemini.ads.activity.admob;

import android.os.Bundle;

import base.CompatActivity;

import events.EventLogger;

/**
 * Shows the app-open ad. No ads are served here, so it is done at once and returns RESULT_OK.
 */
public class AppOpenAdActivity extends CompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.getInstance().log("event_ad_app_open_show", null);
        setResult(RESULT_OK);
        finish();
    }
}
