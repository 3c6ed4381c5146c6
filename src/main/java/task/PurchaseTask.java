/*
 * Carries three untyped arguments whose meaning depends on kind, and run casts them to match. For
 * 23, first is the BillingManager, second the product and third the paywall, used both as activity
 * and as listener. Otherwise, first is the paywall, second the purchase list and third the product
 * type.
 */
package task;

import android.app.Activity;

import billing.BillingManager;

import java.util.List;

import lib.cmn.gemini.billing.activity.PaywallActivity;
import lib.cmn.gemini.billing.model.ProductData;

import model.PurchaseResult;

import products.ProductDetailsInfo;
import products.Purchase;

/**
 * Paywall work run on the UI thread. Kind 23 starts the purchase flow of a product; kind 24 hands
 * verified purchases of one type to the paywall, one result each, or an empty result of that type
 * when there are none.
 */
public final class PurchaseTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PurchaseTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                PaywallActivity buyer = (PaywallActivity) third;
                ((BillingManager) first).launchPurchase((Activity) buyer, (ProductDetailsInfo) second, buyer);
                break;
            // Every kind other than 23 takes this path, not only 24.
            default:
                PaywallActivity paywall = (PaywallActivity) first;
                List purchases = (List) second;
                if (purchases == null || purchases.isEmpty()) {
                    paywall.onPurchaseResult(result(null, (String) third, 0));
                    break;
                }
                for (Object item : purchases) {
                    Purchase purchase = (Purchase) item;
                    long credits = 0;
                    // Scans the whole plan list, so if several plans share the product id the last
                    // one's creditCount wins; an unmatched product reports 0 credits.
                    for (ProductData plan : paywall.planList) {
                        if (plan.productId.equals(purchase.productId)) credits = plan.creditCount;
                    }
                    paywall.onPurchaseResult(result(purchase.productId, (String) third, (int) credits));
                }
                break;
        }
    }

    /**
     * Other fields keep their defaults: null ids and texts, 0 availableCredit and false flags.
     */
    private static PurchaseResult result(String productId, String productType, int credits) {
        PurchaseResult result = new PurchaseResult();
        result.productId = productId;
        result.productType = productType;
        result.totalCredit = credits;
        return result;
    }
}
