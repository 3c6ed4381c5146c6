/*
 * Handles a tap on a list row, taking the row position from the view's tag. The kind given at
 * construction chooses the action: kind 0 makes the tapped plan the only selected one on the
 * paywall and refreshes that screen, kind 1 opens the result screen for a history entry, and any
 * other kind acts on a home header according to its title. Each kind reaches its screen through
 * the adapter holder's delegate, which must be the matching activity or fragment.
 */
package home.rows;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.libinfo.MultiHolder;

import billing.BillingManager;

import com.app.ai.caption.R;

import home.HistoryFragment;
import home.HomeFragment;
import history.HistoryItem;
import models.HeaderItem;

import analytics.Analytics;
import lib.cmn.gemini.billing.activity.FetchPlansActivity;
import lib.cmn.gemini.billing.activity.PaywallActivity;
import lib.cmn.gemini.billing.model.ProductData;
import lib.main.gemini.activity.GalleryCameraActivity;
import lib.main.gemini.activity.ResultActivity;

public final class HomeRowClickListener implements View.OnClickListener
{
   public final int kind;

   public final RecyclerView.Adapter adapter;

   public HomeRowClickListener(RecyclerView.Adapter adapter, int kind)
   {
      this.kind = kind;

      this.adapter = adapter;
   }

   @Override
   public void onClick(View view)
   {
      // The tag must be an Integer set when the row was bound; with no tag the unboxing throws,
      // and the value serves as an index into the lists below.
      int position = (int) view.getTag();

      RecyclerView.Adapter adapter = this.adapter;

      switch (kind)
      {
         case 0:
            PlanAdapter paywallAdapter = ((PlanAdapter)adapter);

            MultiHolder paywallHolder = paywallAdapter.holder;

            ProductData data = (ProductData)paywallAdapter.products.get(position);

            PaywallActivity paywall = (PaywallActivity)paywallHolder.delegate;

            // only the tapped plan stays selected
            for (int i = 0; i < paywall.planList.size(); i++)
            {
               ((ProductData)paywall.planList.get(i)).isPlanSelected = false;
            }

            ((ProductData)paywall.planList.get(position)).isPlanSelected = true;

            paywall.selectedProduct = (ProductData)paywall.planList.get(position);

            // A plan with a free trial shows the trial button label and rebuilds its plan info;
            // any other plan shows the continue label and clears the info text.
            if (paywall.selectedProduct.isFreeTrialAvailable)
            {
               paywall.buttonText = paywall.getResources().getString(R.string.label_3_days_free_trial_button);
               paywall.updatePlanInfo(paywall.selectedProduct);
            }
            else
            {
               paywall.buttonText = paywall.getResources().getString(R.string.label_continue);
               paywall.planInfoText = "";
            }

            // For a product id of "Weekly_Pro" the event name becomes
            // "event_app_sub_weekly_pro_clicked".
            String event = "event_app_sub_" + paywall.selectedProduct.productId.toLowerCase() + "_clicked";

            Analytics.logEvent(0L, paywall.selectedProduct.productId, "", event);

            // Rows are rebound first so the new selection shows, then the continue button and the
            // plan section are refreshed from selectedProduct.
            paywall.plansAdapter.notifyDataSetChanged();
            paywall.plansRecycler.invalidate();
            paywall.updateContinueButton();
            paywall.showPlans();

            break;

         case 1:
            // Kind 1 also expects a PlanAdapter, here holding the history fragment.
            MultiHolder plans = ((PlanAdapter)adapter).holder;

            HistoryFragment history = (HistoryFragment)plans.delegate;

            Intent intent = new Intent(history.getActivity(), ResultActivity.class);
            // Both extras are read from the same history entry at the tapped position.
            intent.putExtra("result", ((HistoryItem)history.items.get(position)).result);
            intent.putExtra("path", ((HistoryItem)history.items.get(position)).path);
            history.startActivity(intent);

            break;

         default:
            PlanAdapter planAdapter = ((PlanAdapter)adapter);

            MultiHolder homeHolder = planAdapter.holder;

            String title = ((HeaderItem)((HomeFragment)homeHolder.delegate).headerItems.get(position)).title;

            // Titles are compared as exact literal strings, and any other title does nothing.
            if (title.equals("Create Caption"))
            {
               Intent intent1 = new Intent(((HomeFragment)homeHolder.delegate).getActivity(), GalleryCameraActivity.class);
               ((HomeFragment)homeHolder.delegate).startActivity(intent1);
            }

            else if (title.equals("Buy Premium"))
            {
               Fragment fragment = (HomeFragment)homeHolder.delegate;

               FragmentActivity activity = fragment.getActivity();

               Analytics.logEvent(0L, "", "", "event_app_home_buy_premium_pressed");

               // The analytics event is logged even when premium is off and no screen opens.
               boolean premiumAvailable = fragment.getResources().getBoolean(R.bool.premium_available);

               if (premiumAvailable)
               {
                  // A product list that is missing or empty sends the user to the plan-fetching
                  // screen; otherwise the paywall opens directly.
                  fragment.startActivity(BillingManager.getInstance().products == null || BillingManager.getInstance().products.size() <= 0 ? new Intent(activity, FetchPlansActivity.class) : new Intent(activity, PaywallActivity.class));
               }
            }

            break;
      }
   }
}
