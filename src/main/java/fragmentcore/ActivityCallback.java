package fragmentcore;

import app.billing.PlanListener;

/**
 * Carries billing callbacks back to the screen that owns them.
 */
public final class ActivityCallback {
    public final PlanListener listener;

    public ActivityCallback(PlanListener listener) {
        this.listener = listener;
    }
}
