// Stand-in for a performance counter: a name and a running count.
package perfcounters;

import java.util.concurrent.atomic.AtomicLong;

public class CounterEntry {
    public final String name;
    public final AtomicLong value = new AtomicLong();

    public CounterEntry(String name) {
        this.name = name;
    }
}
