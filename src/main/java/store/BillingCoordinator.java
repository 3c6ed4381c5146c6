package store;

import app.billing.ListResultListener;
import app.billing.PlanListener;
import app.billing.SubscriptionManager;

import fragmentcore.ActivityCallback;

import java.util.List;

import model.BillingState;
import model.PurchaseResult;

/**
 * Keeps the dashboard's billing state between starts: the queried purchases, the stored user
 * details, and the plan loaded for them, which goes on to the screen.
 */
public final class BillingCoordinator implements PlanListener, ListResultListener {
    public static BillingCoordinator instance;
    public final int kind;
    public Object activity;
    public ActivityCallback callbackHandler;
    public List purchases;
    public PrefsStore prefs;
    public BillingState billingState;
    public SubscriptionManager subscriptionManager;

    public BillingCoordinator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onListReady(List list) {
        purchases.addAll(list);
    }

    @Override
    public void onPlanLoaded(PurchaseResult purchaseResult) {
        callbackHandler.listener.onPlanLoaded(purchaseResult);
    }
}
