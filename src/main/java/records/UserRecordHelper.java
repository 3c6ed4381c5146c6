package records;

import android.app.Activity;

/**
 * The registration record of an activity, kept in UserDetailsProvider.record while registering.
 */
public final class UserRecordHelper {
    public final Activity activity;
    public final int kind;

    public UserRecordHelper(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
