package model;

/**
 * The user's state: a user_details row, stored as the "user_details" JSON in preferences. isPremium
 * tells whether the user holds a plan that has not expired.
 */
public final class BillingState {
    public long id;
    public String deviceId;
    public String versionName;
    public boolean autoRenew;
    public boolean isPremium;
}
