/*
 * Holds one purchase record: type, sku, purchaseToken and purchaseTime are fixed at construction,
 * while sendTime has no final modifier and can be reassigned later. toString lists all five
 * fields.
 */
package billing;

public final class BillingInfo {

    public final ProductType type;

    public final String sku;

    public final String purchaseToken;
    public final long purchaseTime;

    public long sendTime;

    public BillingInfo(
            final ProductType type,
            final String sku,
            final String purchaseToken,
            final long purchaseTime,
            final long sendTime) {

        this.type = type;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.sendTime = sendTime;

    }

    @Override
    public final String toString() {
        return "BillingInfo{"
                + "type=" + this.type
                + "sku='" + this.sku + '\''
                + "purchaseToken='" + this.purchaseToken + '\''
                + "purchaseTime=" + this.purchaseTime
                + "sendTime=" + this.sendTime
                + '}';
    }

}
