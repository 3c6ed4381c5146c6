package base;

import model.PurchaseResult;

/**
 * Base of the paywall screen. The paywall shows no stored plan, so a loaded plan is not used.
 */
public class BaseActivity extends CompatActivity {

    public void onPlanLoaded(PurchaseResult purchaseResult) {
    }
}
