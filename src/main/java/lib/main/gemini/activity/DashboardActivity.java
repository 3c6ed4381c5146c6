/*
 * Runs the main screen: a toolbar with a navigation drawer, a fragment container and header
 * buttons for settings and sharing. BillingState is parsed from PrefsStore JSON in onCreate and
 * again after a 2001 result. Each onStart rebinds the static BillingCoordinator to this activity
 * and queries in-app purchases when BillingManager is ready. Drawer items log analytics events and
 * then pick a fragment, open the store or privacy page, or start the paywall flow. As a
 * PlanListener, the activity writes the loaded credit counts into a text view.
 */
package lib.main.gemini.activity;

import analytics.Analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.launch.BaseLaunchActivity;

import billing.BillingManager;

import com.app.ai.caption.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import model.BillingState;
import model.PurchaseResult;

import fragmentcore.ActivityCallback;

import java.util.ArrayList;

import util.JsonUtils;

import home.HomeFragment;

import store.BillingCoordinator;
import store.PrefsStore;

import app.billing.PlanListener;
import app.billing.SubscriptionManager;

import task.BackPressReset;

import ui.DrawerToggle;
import ui.DrawerToggleDelegate;

public class DashboardActivity extends BaseLaunchActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, PlanListener {

    public DrawerLayout drawerLayout; // Navigation drawer

    public NavigationView navigationView;
    public DashboardActivity activity;
    public HomeFragment currentFragment;
    /**
     * Set by every back press while the drawer is closed; a second press while it is still true
     * finishes the activity.
     */
    public boolean backPressedOnce = false;
    public DrawerToggle drawerToggle;
    public BillingState userSubscription;
    public PrefsStore sharedPrefs;
    public SubscriptionManager purchaseManager;
    public AppCompatTextView creditCountText;

    public Toolbar toolbar;
    public ImageView crownImage;
    public AppCompatImageView shareAppButton, settingButton;

    /**
     * Built once per activity instance and handed to the shared BillingCoordinator in every
     * onStart.
     */
    public final ActivityCallback callbackHandler = new ActivityCallback(this);

    // Method to show the fragment
    public final void showFragment(Fragment fragment) {
        // A null fragment is ignored. Each shown fragment adds a back-stack entry tagged with its
        // toString().
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fmContainer, fragment)
                    .addToBackStack(fragment.toString()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    public final void updatePremiumState() {
        if (getResources().getBoolean(R.bool.premium_available)) {
            if (userSubscription != null) {
                boolean isPremium = userSubscription.isPremium;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;

        Analytics.logEvent(0, "", "", "event_app_dashboard_shown");

        sharedPrefs = new PrefsStore(activity);
        // updatePremiumState checks this field for null before it reads isPremium.
        userSubscription = (BillingState) JsonUtils.fromJson(BillingState.class, sharedPrefs.getValue());

        // Monetization managers
        purchaseManager = new SubscriptionManager(activity, this);

        // component initialization
        creditCountText = findViewById(R.id.txtCount);
        toolbar = findViewById(R.id.toolbar);
        AppCompatTextView headingTextView = findViewById(R.id.txtHeading);
        AppCompatImageView proImv = findViewById(R.id.imvProUser);
        crownImage = findViewById(R.id.imvCrown);
        shareAppButton = findViewById(R.id.imvShareApp);
        settingButton = findViewById(R.id.imvSetting);
        drawerLayout = findViewById(R.id.dlDashboard);
        navigationView = findViewById(R.id.nvDashboard);

        // On Click Listener
        crownImage.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        navigationView.setNavigationItemSelectedListener(this);

        // Set the back arrow in ToolBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Registering the toggle as a drawer listener routes the drawer's open, close, slide and
        // state events to it.
        DrawerToggle drawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        this.drawerToggle = drawerToggle;
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle indicator with the current drawer state
        // A missing start drawer counts as closed, giving position 0.
        drawerToggle.setPosition(drawerToggle.drawerLayout.isDrawerOpen(GravityCompat.START) ? 1.0F : 0.0F);
        // The description names what a tap would do: an open drawer gets closeDescription, a
        // closed one gets openDescription.
        int descriptionRes = drawerToggle.drawerLayout.isDrawerOpen(GravityCompat.START)
                ? drawerToggle.closeDescription : drawerToggle.openDescription;
        DrawerToggleDelegate delegate = drawerToggle.delegate;
        // warnedMissingIcon limits this warning to one log per toggle instance.
        if (!drawerToggle.warnedMissingIcon && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.warnedMissingIcon = true;
        }
        delegate.setActionBarUpIndicator(drawerToggle.indicator, descriptionRes);

        shareAppButton.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);

        updatePremiumState();

        // Hide Buy Premium option when premium is not available
        if (!getResources().getBoolean(R.bool.premium_available)) {
            MenuItem navBuyPremium = navigationView.getMenu().findItem(R.id.nav_buy_premium);
            navBuyPremium.setVisible(false);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.nav_home) {
            // Handle home action
            Analytics.logEvent(0, "", "", "event_app_dashboard_side_menu_home_pressed");
            // Home and History both build a new HomeFragment; it appears only through the
            // showFragment call after the branches.
            currentFragment = new HomeFragment();
        } else if (itemId == R.id.nav_history) {
            Analytics.logEvent(0, "", "", "event_app_dashboard_side_menu_history_pressed");
            currentFragment = new HomeFragment();
        } else if (itemId == R.id.nav_buy_premium) {
            openPaywallOrFetchPlans(activity, "event_app_dashboard_side_menu_premium_pressed");
        } else if (itemId == R.id.nav_share) {
            // Handle share action
            Analytics.shareApp(activity);
        } else if (itemId == R.id.nav_rate) {
            // Handle rate us action
            Analytics.logEvent(0, "", "", "event_app_dashboard_side_menu_rate_us_pressed");
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.nav_privacy) {
            // Handle privacy policy action
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getResources().getString(R.string.privacy_policy_url)));
            // Pinning the package opens the privacy URL in Chrome rather than in the default link
            // handler.
            intent.setPackage("com.android.chrome");
            activity.startActivity(intent);
        } else if (itemId == R.id.nav_debug_activity) {
            Analytics.logEvent(0, "", "", "event_app_dashboard_side_menu_monetization_debug_pressed");
        }
        // This runs for every item. currentFragment keeps its last value, so Share, Rate, Privacy,
        // Debug and Buy Premium show the last chosen fragment again, or nothing if none has been
        // chosen yet.
        showFragment(currentFragment);

        // Close the drawer
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The coordinator is created with argument 2 only while the static field is empty. The
        // lines below rebind it to this activity on every start.
        if (BillingCoordinator.instance == null) {
            BillingCoordinator.instance = new BillingCoordinator(2);
        }
        BillingCoordinator backupCoordinator = BillingCoordinator.instance;
        backupCoordinator.activity = activity;
        backupCoordinator.callbackHandler = callbackHandler;
        // A new list drops any purchases gathered while the coordinator was bound to an earlier
        // activity.
        backupCoordinator.purchases = new ArrayList<>();
        PrefsStore coordinatorPrefs = new PrefsStore((Activity) backupCoordinator.activity);
        backupCoordinator.prefs = coordinatorPrefs;
        backupCoordinator.billingState = (BillingState) JsonUtils.fromJson(BillingState.class, coordinatorPrefs.getValue());
        // The coordinator listens to its own SubscriptionManager, which is separate from the one
        // onCreate builds with this activity as listener.
        backupCoordinator.subscriptionManager = new SubscriptionManager((Activity) backupCoordinator.activity, backupCoordinator);
        // Purchases of type "inapp" are queried only when BillingManager reports ready. Otherwise
        // the coordinator is set up without a query.
        if (BillingManager.getInstance().isReady()) {
            BillingManager.getInstance().queryPurchases((Activity) backupCoordinator.activity, "inapp", null, backupCoordinator);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Analytics.logEvent(0, String.valueOf(resultCode), "", "event_app_dashboard_on_activity_result");

        // Check if result is RESULT_OK (value = -1).
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results act: request code 100 restarts from SplashActivity, 2001
            // reloads billing state, and any other code is ignored.
            if (requestCode == 100) {
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else if (requestCode == 2001) {
                // Re-reads the stored BillingState before updatePremiumState, then shows a new
                // HomeFragment built with argument 0.
                userSubscription = (BillingState) JsonUtils.fromJson(BillingState.class, sharedPrefs.getValue());
                updatePremiumState();
                HomeFragment main = new HomeFragment(0);
                showFragment(main);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The crown image also uses this listener, but its id matches neither branch, so its taps
        // do nothing here.
        if (v.getId() == R.id.imvSetting) {
            // Handle setting action
            Analytics.logEvent(0, "", "", "event_app_home_setting_pressed");

            Intent intent = new Intent(activity, SettingActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.imvShareApp) {
            // Handle share action
            Analytics.shareApp(activity);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume, including the first one after onCreate and each return from another
        // activity, puts a new HomeFragment in the container and adds another back-stack entry.
        HomeFragment main = new HomeFragment();
        showFragment(main);
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes the press first; the double-press exit logic runs only while the
        // drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (backPressedOnce) {
                Analytics.logEvent(0, "", "", "event_app_dashboard_back_button_pressed");
                // finish() does not return early, so on this exit press the flag, Snackbar and
                // delayed reset below still run.
                activity = null;

                finish();
            }

            this.backPressedOnce = true;

            Snackbar.make(drawerLayout, "Press BACK again to exit", Snackbar.LENGTH_SHORT).show();

            // Handler() binds to the calling thread's looper, here the main thread, and runs
            // BackPressReset 2000 ms later with this activity.
            new Handler().postDelayed(new BackPressReset(1, this), 2000);
        }
    }

    @Override
    public final void onPlanLoaded(PurchaseResult subscription) {
        // The view is set to GONE first, so the text written below stays hidden unless other code
        // makes it visible.
        creditCountText.setVisibility(View.GONE);

        if (subscription != null) {
            // For example, totalCredit 50 and availableCredit 12 give two lines: "Credit Count =
            // 50" and "Available Count = 12".
            String creditDetails = "Credit Count = " + subscription.totalCredit + "\nAvailable Count = " + subscription.availableCredit;
            creditCountText.setText(creditDetails);
        } else {
            creditCountText.setText("Plan Not purchased");
        }
    }
}
