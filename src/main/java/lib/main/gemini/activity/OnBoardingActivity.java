/*
 * Shows the onboarding screen. It starts the session and sets a PrefsStore flag when premium is
 * available. It lists the feature strings from a resource array only when a second onboarding
 * label is empty. The Let's Start button reads the stored BillingState and then opens the
 * dashboard or starts plan fetching, depending on premium status and availability.
 */
package lib.main.gemini.activity;

import home.rows.HomeRowAdapter;

import analytics.Analytics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.BaseLaunchActivity;

import com.app.ai.caption.R;

import model.BillingState;

import home.model.FeatureItem;

import java.util.ArrayList;

import util.JsonUtils;

import session.SessionManager;

import store.PrefsStore;

public class OnBoardingActivity extends BaseLaunchActivity implements View.OnClickListener {

    public RecyclerView itemsRecycler;
    public LinearLayoutCompat featuresLayout;

    public HomeRowAdapter adapter;
    public ArrayList features;

    public OnBoardingActivity activity;
    public PrefsStore sharedPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        this.activity = this;

        Analytics.logEvent(0, "", "", "event_app_on_boarding_shown");

        SessionManager.getInstance().start(activity);

        sharedPrefs = new PrefsStore(activity);

        features = new ArrayList<>();

        featuresLayout = findViewById(R.id.llOBFeatures);
        itemsRecycler = findViewById(R.id.rvOBSItems);
        RelativeLayout letsStart = findViewById(R.id.rlLetsStart);

        letsStart.setOnClickListener(this);

        // The flag is written only when premium_available is true, and commit() saves it
        // synchronously before continuing. Otherwise the stored flag is left unchanged.
        if (getResources().getBoolean(R.bool.premium_available)) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) sharedPrefs.editor;
            editor.putBoolean((String) sharedPrefs.flagKey, true);
            editor.commit();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        itemsRecycler.setLayoutManager(linearLayoutManager);

        String title = getResources().getString(R.string.label_on_boarding_text_2);

        // Any text in label_on_boarding_text_2 hides the features block; only an empty label
        // builds the list.
        if (title.length() == 0) {
            featuresLayout.setVisibility(View.VISIBLE);

            String[] purposeItem = getResources().getStringArray(R.array.array_on_boarding_features);
            features = new ArrayList<>();

            // Each string in array_on_boarding_features becomes one FeatureItem, so a three-entry
            // array yields three rows.
            for (String s : purposeItem) {
                FeatureItem carouselItem = new FeatureItem();
                carouselItem.title = s;

                features.add(carouselItem);
            }

            if (features != null && features.size() > 0) {
                // In a fresh onCreate the adapter is still null, so it is created once with the
                // list and argument 1. The else branch only refreshes an adapter that already
                // exists.
                if (adapter == null) {
                    adapter = new HomeRowAdapter(activity, features, 1);
                    itemsRecycler.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    itemsRecycler.invalidate();
                }
            }
        } else {
            featuresLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlLetsStart) {
            Analytics.logEvent(0, "", "", "event_app_on_boarding__button_pressed");
            Analytics.logEvent(0, "", "", "event_app_redirecting_onboarding");

            billingPrefs = new PrefsStore(activity);
            // billingPrefs and userDetails are not declared in this class, so they come from the
            // superclass. A null BillingState makes the button do nothing.
            userDetails = (BillingState) JsonUtils.fromJson(BillingState.class, billingPrefs.getValue());

            if (userDetails != null) {
                String logText = "";
                // Premium users open the dashboard with a log text. Other users fetch plans with
                // code 1005 when premium is available, and otherwise open the dashboard with an
                // empty log text.
                if (userDetails.isPremium) {
                    logText = "Is User Premium :- true";

                    openDashboard(logText);
                } else if (getResources().getBoolean(R.bool.premium_available)) {
                    fetchPlans(activity, 1005);
                } else {
                    openDashboard(logText);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
