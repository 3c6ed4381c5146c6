package storage;

import android.app.Activity;

/**
 * The helper of one user-detail save, kept in UserDetailsProvider.helper; instance is the last one
 * made.
 */
public final class UserDetailsSaver {
    public static UserDetailsSaver instance;
    public final Activity activity;

    public UserDetailsSaver(Activity activity) {
        this.activity = activity;
        instance = this;
    }
}
