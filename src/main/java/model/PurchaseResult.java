/*
 * Holds one plan_details row for the screens; PurchaseTask fills only productId, productType and
 * totalCredit when it reports verified purchases.
 */
package model;

/**
 * A plan_details row.
 */
public final class PurchaseResult {
    public Long id;
    public String orderId;
    public String purchaseToken;
    public Long userDetailRecordId;
    public String productId;
    public String productType;
    public String currentPlanType;
    public String freeTrialDayCount;
    public String availableFreeTrialDayCount;
    public int totalCredit;
    public int availableCredit;
    public boolean isPlanExpired;
    public boolean isPlanRenewed;
    public String dateTime;
    public String updatedDateTime;
}
