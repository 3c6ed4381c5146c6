/*
 * Holds the Activity, the PlanListener and the latest PurchaseResult for plan screens, and sets up
 * user and plan providers that call back into it. On construction it reads stored user details
 * from SharedPreferences. When they parse to a BillingState, it starts PlanDetailsLoadTask in mode
 * 0 for that user's id.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;

import userinfo.UserDetailsProvider;

import model.BillingState;
import model.PurchaseResult;

import com.app.ai.caption.R;

import util.JsonUtils;

import plans.PlanProvider;

public final class SubscriptionManager implements UserDetailsListener, DailyLimitListener {
    public final Activity activity;
    /**
     * Written by PlanUpdateTask with the number of plan rows it updated.
     */
    public long cachedValue = 0;
    public final PlanListener listener;
    /**
     * Set by PlanDetailsLoadTask, which also reads its productId in non-zero modes.
     */
    public PurchaseResult plan;
    public final PlanProvider planProvider;
    public final UserDetailsProvider userDetailsProvider;

    public SubscriptionManager(Activity activity2, PlanListener planListener) {
        this.activity = activity2;
        this.listener = planListener;
        SharedPreferences sharedPreferences = activity2.getSharedPreferences(activity2.getString(R.string.app_name), 0);
        sharedPreferences.edit();
        this.userDetailsProvider = new UserDetailsProvider(activity2, this);
        this.planProvider = new PlanProvider(activity2, this);
        BillingState userDetails = (BillingState) JsonUtils.fromJson(BillingState.class, sharedPreferences.getString("user_details", (String) null));
        if (userDetails != null) new PlanDetailsLoadTask(this, userDetails.id, 0).execute();
    }

    @Override
    public final void onUserDetailsLoaded(BillingState billingState) {
    }
}
