// Stand-in for the performance-monitoring trace: name, start and end times, counters,
// attributes, subtraces and sessions.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public final String d;
    public Timer k;
    public Timer l;
    // Counters by name (perfcounters.CounterEntry).
    public final Map e = new LinkedHashMap();
    public final ArrayList h = new ArrayList();
    public final List g = Collections.synchronizedList(new ArrayList());
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public Trace(String name) {
        d = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /** A point in time, in microseconds. */
    public static final class Timer {
        public final long a;

        public Timer(long micros) {
            a = micros;
        }

        public long b(Timer end) {
            return end.a - a;
        }
    }
}
