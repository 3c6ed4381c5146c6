// Stand-in for Play Billing's result of a billing call.
package products;

public class BillingResult {
}
