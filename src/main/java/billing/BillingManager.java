package billing;

import analytics.Analytics;

import android.app.Activity;

import app.billing.ListResultListener;
import app.billing.UserDetailsListener;

import java.util.Collections;
import java.util.List;

import listeners.PurchaseListener;

import model.BillingState;

import products.PlayStore;
import products.ProductDetailsInfo;
import products.Purchase;

import store.PrefsStore;

import util.JsonUtils;

/**
 * The app's link to the store: the loaded products, purchase queries and the purchase flow.
 */
public final class BillingManager {
    private static BillingManager instance;
    public List<ProductDetailsInfo> products;

    public static synchronized BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    // Billing is ready once the store's products are loaded.
    public boolean isReady() {
        return products != null;
    }

    public void loadProducts() {
        products = PlayStore.queryProducts();
    }

    /**
     * Queries the purchases of one product type and hands them to both listeners, either of which
     * may be null.
     */
    public List<Purchase> queryPurchases(Activity activity, String productType, PurchaseListener purchaseListener, ListResultListener listListener) {
        List<Purchase> purchases = PlayStore.queryPurchases(productType);
        if (purchaseListener != null) purchaseListener.onVerifySubscription(productType, purchases);
        if (listListener != null) listListener.onListReady(purchases);
        return purchases;
    }

    /**
     * Syncs the purchases of one product type to the paywall. When some are owned, the stored user
     * details are handed on as premium.
     */
    public void startBilling(Activity activity, String productType, PurchaseListener purchaseListener, UserDetailsListener userListener) {
        List<Purchase> purchases = queryPurchases(activity, productType, purchaseListener, null);
        BillingState state = (BillingState) JsonUtils.fromJson(BillingState.class, new PrefsStore(activity).getValue());
        if (state != null && !purchases.isEmpty()) {
            state.isPremium = true;
            userListener.onUserDetailsLoaded(state);
        }
    }

    public void launchPurchase(Activity activity, ProductDetailsInfo product, PurchaseListener listener) {
        Purchase purchase = PlayStore.launchBillingFlow(product);
        if (purchase == null) {
            Analytics.logEvent(0, product.productId, "unpaid", "event_app_sub_purchase_failed");
            return;
        }
        listener.onVerifySubscription(product.productType, Collections.singletonList(purchase));
    }
}
