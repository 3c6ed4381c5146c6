package dialog;

import android.app.Activity;

/**
 * The dialog owner of an activity, kept in PlanProvider.dialog. It is made on a background thread,
 * so it holds no view.
 */
public final class DialogHelper {
    public final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }
}
