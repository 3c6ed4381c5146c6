package consentform;

/**
 * Stand-in for the consent SDK's form error.
 */
public final class ConsentFormError {
    public final int errorCode;
    public final String message;

    public ConsentFormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
