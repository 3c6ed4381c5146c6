/*
 * Drives PaywallActivity through the AppFlow helpers against a stub store. Before each test,
 * purchases are cleared, products are loaded and the update fetch runs on a bare activity. Each
 * test then opens the paywall and checks its plan list, buttons, toasts, analytics log lines and
 * the next screen started. The ids helper marks the selected plan with an asterisk, and events
 * counts lines under the FirebaseAnalytics log tag.
 */
package lib.cmn.gemini.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admob.UpdateFetcher;

import android.app.Activity;
import android.content.Intent;

import billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import lib.cmn.gemini.billing.model.ProductData;
import lib.main.gemini.activity.DashboardActivity;

import model.PurchaseResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import products.PlayStore;
import products.Purchase;

import store.BillingCoordinator;

import support.AppFlow;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class PaywallTest extends AppFlow {

    @Before
    public void storeWithProductsAndConfig() {
        // The purchase list is static and would otherwise carry over from one test to the next, so
        // it is cleared first.
        PlayStore.purchases.clear();
        BillingManager.getInstance().loadProducts();
        UpdateFetcher.getInstance().fetch(open(Activity.class, null), () -> { });
    }

    private PaywallActivity paywall(boolean openDashboard) {
        return open(PaywallActivity.class, new Intent().putExtra("openDashboard", openDashboard));
    }

    private static List<String> ids(PaywallActivity paywall) {
        List<String> ids = new ArrayList<>();
        for (ProductData plan : paywall.planList) ids.add(plan.productId + (plan.isPlanSelected ? "*" : ""));
        return ids;
    }

    private static long events(String name) {
        // Matching the name followed by a comma keeps an event from being counted for a longer
        // name that begins with it.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.contains(name + ",")).count();
    }

    @Test
    public void listsTheFirstThreeConfiguredPlansWithTheDefaultSelected() {
        PaywallActivity paywall = paywall(false);
        // Only the first three configured plans appear, and the annual plan starts out selected.
        assertEquals(List.of("annual_subscription*", "monthly_subscription", "lifetime_subscription"), ids(paywall));
        assertEquals(3, paywall.plansRecycler.getChildCount());
        assertEquals(3, paywall.featuresRecycler.getAdapter().getItemCount());
        assertEquals("3 Days Free Trial than", paywall.planList.get(0).title);
        assertEquals("Yearly - $49.99/yearly", paywall.planList.get(0).desc);
        assertEquals("Start 3 Days Free Trial", paywall.continueButton.getText().toString());
        assertEquals("then $49.99 /yearly until cancelled", paywall.planInfoView.getText().toString());
    }

    @Test
    public void withoutProductsOnlyTheFeaturesShow() {
        // With no products, the paywall shows a toast, keeps an empty plan list and sets no
        // adapter on the plans recycler.
        BillingManager.getInstance().products = null;
        PaywallActivity paywall = paywall(false);
        assertEquals("Unable to fetch plans, please restart app", ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.planList.isEmpty());
        assertNull(paywall.plansRecycler.getAdapter());
    }

    @Test
    public void aTappedPlanIsTheOnlySelectedOneAndTheButtonFollowsIt() {
        PaywallActivity paywall = paywall(false);
        // Tapping the third row moves the selection to the lifetime plan. The button then reads
        // Continue and the plan info is empty, unlike for the trial plans.
        paywall.plansRecycler.getChildAt(2).performClick();
        assertEquals(List.of("annual_subscription", "monthly_subscription", "lifetime_subscription*"), ids(paywall));
        assertEquals("Continue", paywall.continueButton.getText().toString());
        assertEquals("", paywall.planInfoView.getText().toString());
        drain();
        paywall.plansRecycler.getChildAt(1).performClick();
        assertEquals("Start 3 Days Free Trial", paywall.continueButton.getText().toString());
        assertEquals("then $6.99 /monthly until cancelled", paywall.planInfoView.getText().toString());
    }

    @Test
    public void buyingEndsUnpaidAndNeedsAPlan() {
        PaywallActivity paywall = paywall(false);
        // Continuing with the default plan logs exactly one purchase-failed event, because the
        // purchase ends unpaid in this setup.
        paywall.continueButton.performClick();
        assertEquals(1, events("event_app_sub_purchase_failed"));
        // With no plan selected, continuing shows a toast asking for a plan instead of buying.
        paywall.selectedProduct = null;
        paywall.continueButton.performClick();
        assertEquals("Please check at least one plan to buy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultsMarkTheirPlans() {
        // A one-time purchase of the lifetime plan marks that plan as purchased and not expired,
        // with 1000 credits. Because a purchase was found, the sync logs its start event only
        // once.
        PlayStore.purchases.add(new Purchase("lifetime_subscription", "inapp", "GPA.1", "token"));
        PaywallActivity paywall = paywall(false);
        ProductData lifetime = paywall.planList.get(2);
        assertTrue(lifetime.isPurchased && !lifetime.isPlanExpired);
        assertEquals(1000, lifetime.creditCount);
        assertEquals("only the one-time sync ran", 1, events("event_app_sub_sync_buy_start"));

        // A result for the monthly subscription with no other fields set marks that plan as
        // purchased and expired, and clears the purchased flag on plans listed before it.
        PurchaseResult expired = new PurchaseResult();
        expired.productId = "monthly_subscription";
        expired.productType = "subs";
        paywall.onPurchaseResult(expired);
        assertTrue(paywall.planList.get(1).isPurchased && paywall.planList.get(1).isPlanExpired);
        assertFalse("plans before the match are cleared", paywall.planList.get(0).isPurchased);
    }

    @Test
    public void withoutPurchasesTheSyncGoesOnToSubscriptionsThenEnds() {
        paywall(false);
        // With no purchases, the sync start event is logged twice: once for one-time products and
        // once more for subscriptions.
        assertEquals(2, events("event_app_sub_sync_buy_start"));
    }

    @Test
    public void closeOpensTheDashboardOnlyWhenAsked() {
        PaywallActivity paywall = paywall(true);
        // Back does not finish the paywall; only the close button does. It starts
        // DashboardActivity only when openDashboard was true.
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());
        paywall.closeButton.performClick();
        assertTrue(paywall.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        paywall = paywall(false);
        paywall.closeButton.performClick();
        assertTrue(paywall.isFinishing());
        assertNull(shadowOf(paywall).getNextStartedActivity());
    }

    @Test
    public void dashboardStartQueriesOneTimePurchasesWhenBillingIsReady() {
        PlayStore.purchases.add(new Purchase("lifetime_subscription", "inapp", "GPA.1", "token"));
        open(DashboardActivity.class, null);
        // On start, the dashboard queries one-time purchases while products are loaded. With
        // products null, the coordinator's purchase list ends up empty.
        assertEquals(1, BillingCoordinator.instance.purchases.size());
        BillingManager.getInstance().products = null;
        open(DashboardActivity.class, null);
        assertTrue(BillingCoordinator.instance.purchases.isEmpty());
    }
}
