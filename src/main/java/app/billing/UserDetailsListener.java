/*
 * Single-method callback that receives a BillingState; SubscriptionManager implements it with an
 * empty body.
 */
package app.billing;

import model.BillingState;

public interface UserDetailsListener {
    void onUserDetailsLoaded(BillingState billingState);
}
