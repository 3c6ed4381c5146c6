/*
 * Attaches the second throwable to the first as a suppressed exception, but calls the parent
 * handler instead when SdkVersion.sdkInt is set and below 19.
 */
package errors;

import handlers.ThrowableHandler;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableHandler extends ThrowableHandler {
    @Override
    public final void handle(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Integer sdkInt = SdkVersion.sdkInt;
        // A null sdkInt counts as a new enough platform, so addSuppressed is used.
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.handle(cause, exception);
        }
    }
}
