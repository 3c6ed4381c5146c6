package listeners;

import java.util.List;

import model.PurchaseResult;

/**
 * Billing results of the paywall, beside the interstitial events.
 */
public interface PurchaseListener extends fbads.PurchaseListener {
    void onPurchaseResult(PurchaseResult purchaseResult);

    void onVerifySubscription(String type, List purchaseList);
}
