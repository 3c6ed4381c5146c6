package products;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store's billing service. Its catalogue is the table below. It answers
 * unpaid: it holds no purchases and a purchase attempt ends unpaid; only a test may add one to
 * the purchases it holds.
 */
public final class PlayStore {
    private static final String[][] CATALOGUE = {
            // product id, type, name, price in micros, billing period, free trial period
            {"weekly_subscription", "subs", "Weekly", "2990000", "P1W", ""},
            {"monthly_subscription", "subs", "Monthly", "6990000", "P1M", "P3D"},
            {"sixmonths_subscription", "subs", "Six Months", "29990000", "P6M", ""},
            {"annual_subscription", "subs", "Annual", "49990000", "P1Y", "P3D"},
            {"lifetime_subscription", "inapp", "Lifetime", "99990000", "", ""},
    };
    public static final List<Purchase> purchases = new ArrayList<>();

    public static List<ProductDetailsInfo> queryProducts() {
        List<ProductDetailsInfo> products = new ArrayList<>();
        for (String[] row : CATALOGUE) {
            products.add(new ProductDetailsInfo(row[0], row[1], row[2], Long.parseLong(row[3]), row[4], row[5]));
        }
        return products;
    }

    public static List<Purchase> queryPurchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.productType.equals(productType)) owned.add(purchase);
        }
        return owned;
    }

    // The purchase flow: nothing is charged, so it ends without a purchase.
    public static Purchase launchBillingFlow(ProductDetailsInfo product) {
        return null;
    }
}
