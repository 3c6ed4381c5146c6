package products;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Play Billing's product details: an "inapp" product has a one-time price, a "subs"
 * product has offers; an offer with a free trial comes first, before the base plan.
 */
public final class ProductDetailsInfo {
    public final String productId;
    public final String productType;
    public final String name;
    public final OneTimePrice oneTimePrice;
    /**
     * Empty for an "inapp" product here; Play Billing returns null subscription offer details for
     * one-time products.
     */
    public final List<Offer> offerDetails = new ArrayList<>();

    public ProductDetailsInfo(String productId, String productType, String name, long priceMicros, String period, String trialPeriod) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        if (productType.equals("inapp")) {
            oneTimePrice = new OneTimePrice(priceMicros);
            return;
        }
        oneTimePrice = null;
        PricingPhase base = new PricingPhase(priceMicros, period, 1, 0);
        if (!trialPeriod.isEmpty()) offerDetails.add(new Offer(new PricingPhase(0, trialPeriod, 2, 1), base));
        offerDetails.add(new Offer(base));
    }

    public OneTimePrice getOneTimePrice() {
        return oneTimePrice;
    }

    static String format(long micros) {
        // Always US dollars in US format; Play Billing formats prices for the user's currency and
        // locale.
        return micros == 0 ? "Free" : String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public static final class OneTimePrice {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode = "USD";

        OneTimePrice(long micros) {
            formattedPrice = format(micros);
            priceAmountMicros = micros;
        }
    }

    public static final class Offer {
        public final PricingPhases pricingPhases = new PricingPhases();

        Offer(PricingPhase... phases) {
            for (PricingPhase phase : phases) pricingPhases.phaseList.add(phase);
        }
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> phaseList = new ArrayList<>();
    }
}
