package userinfo;

import android.app.Activity;

import app.billing.UserDetailsListener;

import model.BillingState;

import storage.UserDetailsSaver;

/**
 * State shared by the user-detail tasks: the activity, the record being written, the last result,
 * and the listener that gets the loaded user details.
 */
public final class UserDetailsProvider {
    public final Activity activity;
    public final UserDetailsListener listener;
    // A records.UserRecordHelper while registering, a model.UserDetailInput while saving.
    public Object record;
    public UserDetailsSaver helper;
    public BillingState userDetails;
    public long result;

    public UserDetailsProvider(Activity activity, UserDetailsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
