package plans;

import android.app.Activity;

import app.billing.DailyLimitListener;

import dialog.DialogHelper;

import model.DailyLimit;

/**
 * State shared by the daily-limit tasks: the activity, today's record and the last result.
 */
public final class PlanProvider {
    public final Activity activity;
    public final DailyLimitListener listener;
    public DailyLimit dailyLimit;
    public DialogHelper dialog;
    public long result;

    public PlanProvider(Activity activity, DailyLimitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
