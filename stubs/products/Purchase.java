package products;

/**
 * Stand-in for Play Billing's purchase of one product.
 */
public final class Purchase {
    /**
     * Play Billing's Purchase holds a list of product ids instead.
     */
    public final String productId;
    public final String productType;
    public final String orderId;
    public final String purchaseToken;

    public Purchase(String productId, String productType, String orderId, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
