package task;

import lib.main.gemini.activity.DashboardActivity;

/**
 * Posted after a first back press on the dashboard: ends the window for the second press.
 */
public final class BackPressReset implements Runnable {
    public final int kind;
    public final DashboardActivity dashboard;

    public BackPressReset(int kind, DashboardActivity dashboard) {
        this.kind = kind;
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        dashboard.backPressedOnce = false;
    }
}
