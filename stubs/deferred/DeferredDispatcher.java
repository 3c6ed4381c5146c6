// Stand-in for Firebase's deferred component (Deferred.whenAvailable): handlers wait until the component
// is provided, then run with it; once it is there they run at once.
package deferred;

import inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class DeferredDispatcher implements Provider {
    public interface Handler {
        void handle(Object component);
    }

    public final List<Handler> waiting = new ArrayList<>();
    private Object component;

    public synchronized void enqueue(Handler handler) {
        if (component == null) {
            waiting.add(handler);
        } else {
            handler.handle(component);
        }
    }

    public synchronized void provide(Object component) {
        this.component = component;
        for (Handler handler : waiting) {
            handler.handle(component);
        }
        waiting.clear();
    }
}
