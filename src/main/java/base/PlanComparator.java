package base;

import java.util.Comparator;

import lib.cmn.gemini.billing.model.ProductData;

/**
 * Orders paywall plans by their configured ordering, lowest first.
 */
public final class PlanComparator implements Comparator<ProductData> {
    public final int kind;

    public PlanComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ProductData first, ProductData second) {
        return Integer.compare(first.ordering, second.ordering);
    }
}
