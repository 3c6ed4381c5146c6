/*
 * Callback that receives a PurchaseResult, which may be null, when a plan load completes.
 */
package app.billing;

import model.PurchaseResult;

public interface PlanListener {
    void onPlanLoaded(PurchaseResult purchaseResult);
}
