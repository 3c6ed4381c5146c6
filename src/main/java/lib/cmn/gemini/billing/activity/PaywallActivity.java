/*
 * Shows a subscription paywall: on creation it reads cached billing state and remote-config plan
 * data from PrefsStore, builds feature rows from a string array, and turns each product held by
 * BillingManager into a ProductData with price, title and plan-config fields, which it then sorts
 * and lists. It then starts a billing sync for "inapp" purchases. onPurchaseResult marks a
 * matching plan as purchased or, when no plan matches an "inapp" result, starts a "subs" sync. The
 * continue button buys selectedProduct through a PurchaseTask run on the UI thread, and
 * onVerifySubscription hands verified purchases to another PurchaseTask. buttonText and
 * planInfoText are staged while products are processed and reach the views only when
 * updateContinueButton runs afterwards.
 */
package lib.cmn.gemini.billing.activity;

import app.billing.PlanListener;
import app.billing.SubscriptionManager;
import app.billing.UserDetailsListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.BillingState;
import model.PurchaseResult;

import com.app.ai.caption.R;
import com.facebook.ads.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.libinfo.MultiHolder;

import home.rows.HomeRowAdapter;
import home.rows.PlanAdapter;

import lib.cmn.gemini.billing.model.ProductData;
import lib.cmn.gemini.billing.model.SubFeatures;
import lib.cmn.gemini.billing.model.remoteConfig.PlanDetailsData;
import lib.cmn.gemini.billing.model.remoteConfig.SubDataResp;

import store.PrefsStore;

import text.StringUtils;

import products.PricingPhase;
import products.ProductDetailsInfo;

import task.PurchaseTask;

import util.JsonUtils;

import analytics.Analytics;

import listeners.PurchaseListener;

import billing.BillingManager;

import base.BaseActivity;
import base.PlanComparator;

/**
 * Serves as the click listener for its own views and as the billing, plan and purchase callback
 * target; the ad-related callbacks further down have empty bodies.
 */
public class PaywallActivity extends BaseActivity implements View.OnClickListener, UserDetailsListener, PlanListener, PurchaseListener {
    /**
     * Set to this at the start of onCreate and used as the Context everywhere else, so methods
     * that use it must not run before onCreate.
     */
    public PaywallActivity activity;
    public AppCompatImageView closeButton;
    public RecyclerView featuresRecycler, plansRecycler;
    public ArrayList<SubFeatures> featuresList;
    public HomeRowAdapter featuresAdapter;
    public ArrayList<ProductData> planList;
    /**
     * selectedProduct is what the continue button buys. productData is reused as the current item
     * of the product loop in onCreate, so after the loop it refers to the last product built.
     */
    public ProductData selectedProduct, productData;
    public PlanAdapter plansAdapter;
    public PrefsStore prefsStore;

    public SubscriptionManager subscriptionManager;
    public AppCompatButton continueButton;
    public AppCompatTextView privacyPolicyText, cancelAnytimeText, planInfoView;
    /**
     * Read from the "openDashboard" intent extra; decides whether closing the paywall launches
     * another screen.
     */
    public boolean openDashboard = false;
    public BillingState billingState = null;
    /**
     * Staged text: the product loop and updatePlanInfo write these, and updateContinueButton
     * copies them into the views.
     */
    public String buttonText = "", planInfoText = "";
    /**
     * Handed to PlanAdapter as the click target for plan rows; it is created at field
     * initialisation, so it already exists when showPlans builds the adapter.
     */
    public final MultiHolder planClickHandler = new MultiHolder(28, this);

    @Override
    public final void onStart() {
        super.onStart();
        // Logged on every start, including returns to this screen from other activities.
        Analytics.logEvent(0, "", "", "event_app_sub_shown");
    }

    /**
     * Three cases: no selected plan, a selected plan without product details, or a purchase
     * launch. Only the last returns early; the first two share the failure log and toast, with msg
     * telling which case occurred.
     */
    public final void buySelectedPlan() {
        final String msg;
        if (selectedProduct == null) msg = "null selected product data";
        else if (selectedProduct.productDetails != null) {
            Analytics.logEvent(0L, selectedProduct.productDetails.productId.toLowerCase(), "", "event_app_sub_subscribe_button_pressed");
            BillingManager billingManager = BillingManager.getInstance();
            ProductDetailsInfo productDetails = selectedProduct.productDetails;
            // The purchase flow is posted through runOnUiThread with the billing manager, the
            // product details and this activity as the callback.
            runOnUiThread(new PurchaseTask(billingManager, productDetails, this, 23));
            return;
        } else msg = "null selected product data product details";
        Analytics.logEvent(0, "", msg, "event_app_sub_subscribe_button_pressed_failed");
        Toast.makeText(activity, "Please check at least one plan to buy", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Must be assigned before anything below, since PrefsStore, SubscriptionManager and the
        // adapters all receive this field.
        activity = this;

        // A missing extras bundle or missing key leaves openDashboard at its default of false.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("openDashboard"))
                openDashboard = getIntent().getExtras().getBoolean("openDashboard");
            if (getIntent().getExtras().containsKey("startAsResult"))
                getIntent().getExtras().getBoolean("startAsResult");
        }

        planList = new ArrayList<>();
        prefsStore = new PrefsStore(activity);
        // Starting billing state comes from JSON cached in prefs; onUserDetailsLoaded later
        // replaces it.
        billingState = (BillingState) JsonUtils.fromJson(BillingState.class, prefsStore.getValue());
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPreferences.edit();
        subscriptionManager = new SubscriptionManager(activity, this);

        // The flag is set to true every time the paywall is created; commit writes it
        // synchronously before the screen continues.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsStore.editor;
        editor.putBoolean((String) prefsStore.flagKey, true);
        editor.commit();
        closeButton = findViewById(R.id.imvClose);
        featuresRecycler = findViewById(R.id.rvFeatures);
        plansRecycler = findViewById(R.id.rvSubPlans);
        privacyPolicyText = findViewById(R.id.txtPrivacyPolicy);
        cancelAnytimeText = findViewById(R.id.txtCancelAnytime);
        continueButton = findViewById(R.id.btnSubContinue);
        planInfoView = findViewById(R.id.txtPlanInfo);

        // All four views share onClick, which dispatches on the view id.
        closeButton.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        cancelAnytimeText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        Analytics.logEvent(0, "", "", "event_app_sub_handling_features");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        featuresRecycler.setLayoutManager(linearLayoutManager);
        String[] features = getResources().getStringArray(R.array.sub_features_list);
        featuresList = new ArrayList<>();
        // Ids are 1-based and every feature starts checked; a three-string array gives ids 1, 2
        // and 3.
        for (int i = 0; i < features.length; i++) {
            SubFeatures model = new SubFeatures();
            model.id = i + 1;
            model.title = features[i];
            model.isChecked = true;
            featuresList.add(model);
        }
        // On a fresh onCreate featuresAdapter is still null, so the adapter is created here; the
        // else branch only refreshes an adapter that already exists.
        if (featuresList != null && featuresList.size() > 0) {
            if (featuresAdapter == null) {
                featuresAdapter = new HomeRowAdapter(activity, featuresList, 0);
                featuresRecycler.setAdapter(featuresAdapter);
            } else {
                featuresRecycler.invalidate();
                featuresAdapter.notifyDataSetChanged();
            }
        } else Analytics.logEvent(0, "", "", "event_app_sub_features_list_empty");
        // Default label, replaced below if a default-selected plan is found.
        buttonText = getResources().getString(R.string.label_continue);

        String title, desc;
        Analytics.logEvent(0, "", "", "event_app_sub_handling_products");

        // Products come from the BillingManager singleton. When the list is null, only a toast is
        // shown: no plans are listed and billing is not started.
        List<ProductDetailsInfo> productDetailsList = BillingManager.getInstance().products;
        SubDataResp data = (SubDataResp) JsonUtils.fromJson(SubDataResp.class,
                ((SharedPreferences) prefsStore.preferences).getString((String) prefsStore.subDataKey, ""));
        // Plan config is parsed from remote-config JSON cached in prefs, read with an empty-string
        // default when the key is absent.
        ArrayList planDetails = JsonUtils.getPlanDetails(activity, data);

        if (productDetailsList == null)
            Toast.makeText(activity, "Unable to fetch plans, please restart app", Toast.LENGTH_LONG).show();
        else {
            for (int i = 0; i < productDetailsList.size(); i++) {
                productData = new ProductData();
                productData.productId = productDetailsList.get(i).productId;
                productData.productDetails = productDetailsList.get(i);
                productData.type = productDetailsList.get(i).productType;
                productData.name = productDetailsList.get(i).name;
                ArrayList<PricingPhase> pricingPhaseList;
                // One-time products take their price from getOneTimePrice; if that is null, the
                // price fields keep their defaults.
                if (productDetailsList.get(i).productType.equals("inapp")) {
                    if (productDetailsList.get(i).getOneTimePrice() != null) {
                        productData.formattedPrice = productDetailsList.get(i).getOneTimePrice().formattedPrice;
                        productData.priceAmountMicros = productDetailsList.get(i).getOneTimePrice().priceAmountMicros;
                        productData.priceCurrencyCode = productDetailsList.get(i).getOneTimePrice().priceCurrencyCode;
                    }
                } else if (productDetailsList.get(i).offerDetails.size() == 2) {
                    // Two offers: a free trial is available and pricing comes from the second offer
                    productData.isFreeTrialAvailable = true;
                    // Each pass overwrites the fields, so they end up holding the last pricing
                    // phase of the second offer. Subscriptions with zero or more than two offers
                    // get no price fields and keep the default trial flag.
                    if (productDetailsList.get(i).offerDetails.get(1).pricingPhases != null) {
                        pricingPhaseList = productDetailsList.get(i).offerDetails.get(1).pricingPhases.phaseList;
                        for (int k = 0; k < pricingPhaseList.size(); k++) {
                            productData.formattedPrice = pricingPhaseList.get(k).formattedPrice;
                            productData.priceAmountMicros = pricingPhaseList.get(k).priceAmountMicros;
                            productData.priceCurrencyCode = pricingPhaseList.get(k).priceCurrencyCode;
                            productData.billingPeriod = pricingPhaseList.get(k).billingPeriod;
                            productData.recurrenceMode = pricingPhaseList.get(k).recurrenceMode;
                            productData.billingCycleCount = pricingPhaseList.get(k).billingCycleCount;
                        }
                    }
                } else if (productDetailsList.get(i).offerDetails.size() == 1) {
                    // A single offer means no free trial; the same last-phase-wins rule applies to
                    // its pricing phases.
                    productData.isFreeTrialAvailable = false;
                    if (productDetailsList.get(i).offerDetails.get(0).pricingPhases != null) {
                        pricingPhaseList = productDetailsList.get(i).offerDetails.get(0).pricingPhases.phaseList;
                        for (int k = 0; k < pricingPhaseList.size(); k++) {
                            productData.formattedPrice = pricingPhaseList.get(k).formattedPrice;
                            productData.priceAmountMicros = pricingPhaseList.get(k).priceAmountMicros;
                            productData.priceCurrencyCode = pricingPhaseList.get(k).priceCurrencyCode;
                            productData.billingPeriod = pricingPhaseList.get(k).billingPeriod;
                            productData.recurrenceMode = pricingPhaseList.get(k).recurrenceMode;
                            productData.billingCycleCount = pricingPhaseList.get(k).billingCycleCount;
                        }
                    }
                }

                // The title depends on the exact product id; any id outside these five gets an
                // empty title.
                if (productData.productId.equals("lifetime_subscription"))
                    title = getResources().getString(R.string.label_lifetime);
                else if (productData.productId.equals("annual_subscription"))
                    title = getResources().getString(R.string.label_yearly);
                else if (productData.productId.equals("sixmonths_subscription"))
                    title = getResources().getString(R.string.label_half_yearly);
                else if (productData.productId.equals("monthly_subscription"))
                    title = getResources().getString(R.string.label_monthly);
                else if (productData.productId.equals("weekly_subscription"))
                    title = getResources().getString(R.string.label_weekly);
                else title = "";

                productData.title = title;
                // desc is built from the period title, the price and the lowercased title before a
                // trial can replace the title, so desc always keeps the period name.
                desc = StringUtils.withSeparator(title, " - ").append(productData.formattedPrice).append("/").append(title.toLowerCase()).toString();
                productData.desc = desc;
                // Trial plans show the trial label plus " than" as their title instead of the
                // period name.
                if (productData.isFreeTrialAvailable) {
                    title = getResources().getString(R.string.label_3_days_free_trial) + " than";
                }
                productData.title = title;

                // Ids are compared in lowercase against plan_id. The loop does not break, so if
                // several config entries match, the last one wins; unmatched products keep default
                // ordering and flags.
                for (int k = 0; k < planDetails.size(); k++) {
                    if (productData.productId.toLowerCase().equals(((PlanDetailsData) planDetails.get(k)).plan_id)) {
                        productData.creditCount = ((PlanDetailsData) planDetails.get(k)).plan_count;
                        productData.ordering = ((PlanDetailsData) planDetails.get(k)).plan_order;
                        productData.isPlanSelected = ((PlanDetailsData) planDetails.get(k)).is_default_selected;
                        productData.isMostPopular = ((PlanDetailsData) planDetails.get(k)).is_most_popular;
                        productData.isOfferAvailable = ((PlanDetailsData) planDetails.get(k)).is_offer_available;
                    }
                }

                // If several plans are default-selected, the last one processed becomes
                // selectedProduct and sets buttonText.
                if (productData.isPlanSelected) {
                    selectedProduct = productData;
                    if (productData.isFreeTrialAvailable) {
                        buttonText = getResources().getString(R.string.label_3_days_free_trial_button);
                        // Fills planInfoText with the recurring price shown under the button.
                        updatePlanInfo(productData);
                    } else {
                        buttonText = getResources().getString(R.string.label_continue);
                        planInfoText = "";
                    }
                }

                // Only plans ordered within the first three are listed
                if (productData.ordering <= 3) planList.add(productData);
            }
            // planList holds only plans whose ordering is 3 or less, and PlanComparator sorts it
            // before display.
            Collections.sort(planList, new PlanComparator(0));
            // Runs after the loop so the button and info text reflect whichever plan ended up
            // selected.
            updateContinueButton();
            showPlans();
            Analytics.logEvent(0, "inapp", "", "event_app_sub_sync_buy_start");
            // The purchase sync begins with "inapp", with this activity passed as both listeners;
            // subscriptions are synced later from onPurchaseResult.
            BillingManager.getInstance().startBilling(activity, "inapp", this, this);
        }
    }

    /**
     * Leaves planInfoText unchanged for a null product. For weekly_subscription with price P it
     * yields "then P /weekly until cancelled"; an unknown id leaves duration empty, which gives
     * two spaces before "until".
     */
    public final void updatePlanInfo(ProductData product) {
        String duration = "";
        if (product != null) {
            if (product.productId.equals("weekly_subscription"))
                duration = "/weekly";
            else if (product.productId.equals("annual_subscription"))
                duration = "/yearly";
            else if (product.productId.equals("lifetime_subscription"))
                duration = "/lifetime";
            else if (product.productId.equals("monthly_subscription"))
                duration = "/monthly";
            else if (product.productId.equals("sixmonths_subscription"))
                duration = "/half-yearly";

            planInfoText = "then " + product.formattedPrice + " " + duration + " until cancelled";
        }
    }

    /**
     * The adapter is created once and only refreshed afterwards. The layout manager is replaced
     * and the list made visible on every call, even when planList is empty and no adapter exists.
     */
    public final void showPlans() {
        if (planList != null && planList.size() > 0) {
            if (plansAdapter == null) {
                plansAdapter = new PlanAdapter(activity, planList, planClickHandler, 0);
                plansRecycler.setAdapter(plansAdapter);
            } else {
                plansRecycler.invalidate();
                plansAdapter.notifyDataSetChanged();
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        plansRecycler.setLayoutManager(linearLayoutManager);
        plansRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called after buttonText and planInfoText are staged; it only copies them and makes
     * both views visible.
     */
    public final void updateContinueButton() {
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setText("" + buttonText);
        planInfoView.setVisibility(View.VISIBLE);
        planInfoView.setText("" + planInfoText);
    }

    /**
     * Left empty, so the back button does not leave the paywall.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        // Close always finishes this screen. When openDashboard is set, it first starts the
        // activity whose class name is in a string resource; a name that does not resolve to a
        // class throws a RuntimeException.
        if (view.getId() == R.id.imvClose) {
            Analytics.logEvent(0, "", "", "event_app_sub_close_button_pressed");
            Intent intent = null;
            if (openDashboard) {
                try {
                    intent = new Intent(activity, Class.forName(getResources().getString(R.string.sub_close_redirection_class)));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            if (intent != null) {
                // NEW_TASK with CLEAR_TOP brings the target to the front and removes activities
                // above it in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
        } else if (view.getId() == R.id.btnSubContinue) buySelectedPlan();
        else if (view.getId() == R.id.txtPrivacyPolicy) {
            // Acts only when the app name contains "Blog"; otherwise the tap does nothing. The
            // intent is limited to the package given in setPackage.
            if (getResources().getString(R.string.app_name).contains("Blog")) {
                Analytics.logEvent(0, "", "", "event_app_sub_privacy_policy_pressed");
                Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy_url)));
                policyIntent.setPackage("com.android.chrome");
                startActivity(policyIntent);
            }
        } else if (view.getId() == R.id.txtCancelAnytime) {
            if (getResources().getString(R.string.app_name).contains("Blog")) {
                try {
                    // Opens the Google Play subscriptions page with the URL exactly as written; a
                    // missing handler is caught and its stack trace printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName")));
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onAdDismissed() {

    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onPurchaseResult(PurchaseResult purchaseResult) {
        // Null results are ignored.
        if (purchaseResult != null) {
            final String oid = purchaseResult.productId;
            final String type = purchaseResult.productType;
            final int creditCount = purchaseResult.totalCredit;

            boolean isFound = false;
            // Scans to the first plan with the purchased id. Plans before it get isPurchased
            // false, the match gets true, and plans after it are untouched; with [A, B, C] and id
            // B, A becomes false, B true and C keeps its value.
            for (int i = 0; i < planList.size(); i++) {
                if (planList.get(i).productId.equals(oid)) {
                    planList.get(i).isPurchased = true;
                    planList.get(i).creditCount = creditCount;
                    // A positive credit count marks the plan active; zero or a negative count
                    // marks it expired.
                    if (creditCount > 0) {
                        planList.get(i).isPlanExpired = false;
                        Analytics.logEvent(0, planList.get(i).productId.toLowerCase(), "", "event_app_sub_plan_activated");
                    } else {
                        planList.get(i).isPlanExpired = true;
                        Analytics.logEvent(0, "", planList.get(i).productId.toLowerCase(), "event_app_sub_plan_expired");
                    }
                    isFound = true;
                    break;
                } else planList.get(i).isPurchased = false;
            }
            // A match only refreshes the list. With no match, an "inapp" result starts the "subs"
            // sync, and any other type ends here.
            if (isFound) showPlans();
            else {
                // No matching one-time product: sync subscriptions next
                if (type.equals("inapp")) {
                    Analytics.logEvent(0, "", "", "event_app_sub_sync_buy_start");
                    BillingManager.getInstance().startBilling(activity, "subs", this, this);
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {

    }

    @Override
    public final void onAdError(AdError adError) {
    }

    @Override
    public final void onVerifySubscription(String type, List purchaseList) {
        Analytics.logEvent(0L, "", "", "event_app_on_verify_subscription");
        try {
            runOnUiThread(new PurchaseTask(PaywallActivity.this, purchaseList, type, 24));
        } catch (Exception e) {
            Analytics.logEvent(0L, "", e.getMessage(), "event_app_sub_sync_buy_failed");
        }
    }

    @Override
    public final void onUserDetailsLoaded(BillingState state) {
        // Replaces the billing state that onCreate read from prefs.
        this.billingState = state;
    }

    @Override
    public final void onAdClicked() {

    }
}
