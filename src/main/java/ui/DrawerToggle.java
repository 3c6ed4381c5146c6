/*
 * Turns drawer events into the arrow's progress and toggles the start drawer on taps of the
 * toolbar's navigation button. The constructor only sets the click listener, so the DrawerListener
 * callbacks run only if this object is added to the layout elsewhere. The delegate methods put the
 * indicator and its description straight on the toolbar.
 */
package ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.ai.caption.R;

/**
 * Ties the start drawer to the toolbar's navigation button: the arrow follows the drawer, and a tap
 * opens or closes it.
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener, DrawerToggleDelegate, View.OnClickListener {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final DrawerArrowDrawable indicator;
    public final DrawerToggleDelegate delegate = this;
    public final int openDescription = R.string.navigation_drawer_open;
    public final int closeDescription = R.string.navigation_drawer_close;
    public boolean warnedMissingIcon;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.indicator = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(this);
    }

    /**
     * Mirroring happens only at exactly 1.0, so the arrow flips once the drawer is fully open; at
     * 0.5 it draws a half-morphed, unmirrored icon.
     */
    public void setPosition(float position) {
        indicator.setVerticalMirror(position == 1.0F);
        indicator.setProgress(position);
    }

    @Override
    public boolean isNavigationVisible() {
        return toolbar.getNavigationIcon() != null;
    }

    @Override
    public void setActionBarUpIndicator(Drawable upIndicator, int contentDescRes) {
        toolbar.setNavigationIcon(upIndicator);
        toolbar.setNavigationContentDescription(contentDescRes);
    }

    @Override
    public void onClick(View view) {
        // Checks only the START drawer; an end drawer is never toggled here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
        else drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset to 0..1 before use; for example, -0.1 becomes 0 and 1.2 becomes 1.
        setPosition(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1.0F);
        // Once open, the next tap closes the drawer, so the description switches to the close
        // text.
        toolbar.setNavigationContentDescription(closeDescription);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0.0F);
        toolbar.setNavigationContentDescription(openDescription);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
