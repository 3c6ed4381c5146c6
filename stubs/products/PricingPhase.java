package products;

/**
 * Stand-in for Play Billing's pricing phase of a subscription offer.
 */
public final class PricingPhase {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;
    public final int recurrenceMode;
    public final int billingCycleCount;

    public PricingPhase(long priceAmountMicros, String billingPeriod, int recurrenceMode, int billingCycleCount) {
        this.formattedPrice = ProductDetailsInfo.format(priceAmountMicros);
        this.priceAmountMicros = priceAmountMicros;
        // Always USD here; Play Billing reports the user's store currency.
        this.priceCurrencyCode = "USD";
        this.billingPeriod = billingPeriod;
        this.recurrenceMode = recurrenceMode;
        this.billingCycleCount = billingCycleCount;
    }
}
