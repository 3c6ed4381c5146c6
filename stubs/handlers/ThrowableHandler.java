// Stand-in for the Kotlin runtime's platform implementations: adds a suppressed exception through
// reflection, where the platform has addSuppressed.
package handlers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThrowableHandler {
    public void handle(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        for (Method method : Throwable.class.getMethods()) {
            if (method.getName().equals("addSuppressed")) {
                method.invoke(cause, exception);
                return;
            }
        }
    }
}
