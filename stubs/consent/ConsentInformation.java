package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK: no form is shown; consent is taken as given, so ads may be
 * requested once the status is refreshed, and the form's dismissed listener runs at once.
 */
public final class ConsentInformation {
    public boolean statusKnown;

    public void showForm(Activity activity, FormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public void refreshStatus() {
        statusKnown = true;
    }

    public boolean canRequestAds() {
        return statusKnown;
    }
}
