/*
 * Lists the three product types a BillingInfo record can carry.
 */
package billing;

public enum ProductType {
    INAPP,
    SUBS,
    UNKNOWN
}
