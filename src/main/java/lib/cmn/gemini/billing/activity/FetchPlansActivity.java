package lib.cmn.gemini.billing.activity;

import analytics.Analytics;

import android.os.Bundle;

import base.CompatActivity;

import billing.BillingManager;

/**
 * Loads the store's products into BillingManager, then returns RESULT_OK to the screen that asked.
 */
public class FetchPlansActivity extends CompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingManager.getInstance().loadProducts();
        Analytics.logEvent(BillingManager.getInstance().products.size(), "", "", "event_app_plans_fetched");
        setResult(RESULT_OK);
        finish();
    }
}
