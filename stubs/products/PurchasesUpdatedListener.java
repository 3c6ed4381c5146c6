// Stand-in for Play Billing's listener told of updated purchases.
package products;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
