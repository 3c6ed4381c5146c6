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
    public final String name;
    public Timer startTime;
    public Timer endTime;
    // Counters by name (perfcounters.CounterEntry).
    public final Map counters = new LinkedHashMap();
    public final ArrayList subtraces = new ArrayList();
    public final List sessions = Collections.synchronizedList(new ArrayList());
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    /** A point in time, in microseconds. */
    public static final class Timer {
        public final long micros;

        public Timer(long micros) {
            this.micros = micros;
        }

        public long getDurationMicros(Timer end) {
            return end.micros - micros;
        }
    }
}
