package ui;

import android.graphics.drawable.Drawable;

/**
 * Where a drawer toggle shows its indicator.
 */
public interface DrawerToggleDelegate {
    boolean isNavigationVisible();

    void setActionBarUpIndicator(Drawable indicator, int contentDescRes);
}
