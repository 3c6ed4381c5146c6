package consent;

import consentform.ConsentFormError;

/**
 * Stand-in for the consent SDK's form-dismissed listener.
 */
public interface FormDismissedListener {
    void onConsentFormDismissed(ConsentFormError formError);
}
