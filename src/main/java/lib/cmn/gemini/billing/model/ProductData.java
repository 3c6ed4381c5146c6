package lib.cmn.gemini.billing.model;

import products.ProductDetailsInfo;

/**
 * Display and pricing state for one plan on the paywall. Price and plan fields start empty or
 * zero, so code reading them before they are filled never sees null.
 */
public class ProductData {

    public String name;
    public String title;
    public String desc;
    public String productId;
    public String type;
    public int id;
    public int ordering;

    public String formattedPrice = "";

    public long priceAmountMicros = 0;   // numeric value

    public String priceCurrencyCode = "";

    //P1M / P6M / P8W / P7D etc.
    public String billingPeriod = "";

    public int recurrenceMode = 0;

    //Number of times a plan is charged
    public int billingCycleCount = 0;

    public long creditCount = 0;

    //User has purchases the plan
    public boolean isPurchased = false;

    public boolean isMostPopular = false;
    public boolean isPlanExpired = false;
    public boolean isPlanSelected = false;

    public boolean isFreeTrialAvailable = false;
    public boolean isOfferAvailable = false;

    public ProductDetailsInfo productDetails;
}
