// Stand-in for the trace message: name, times, counters, attributes, subtraces, sessions.
package perfproto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TraceRecord {
    public String name;
    public long startTime;
    public long duration;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<TraceRecord> subtraces = new ArrayList<>();
    public final List<SessionRecord> sessions = new ArrayList<>();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    /**
     * Hands out the live map, so writes still change a built record; built protobuf messages are
     * immutable.
     */
    public static Map<String, Long> countersMap(TraceRecord record) {
        return record.counters;
    }

    public static Map<String, String> attributesMap(TraceRecord record) {
        return record.attributes;
    }

    public static void addSubtrace(TraceRecord record, TraceRecord subtrace) {
        record.subtraces.add(subtrace);
    }

    public static void addAllSessions(TraceRecord record, List<SessionRecord> sessions) {
        record.sessions.addAll(sessions);
    }

    TraceRecord copy() {
        TraceRecord copy = new TraceRecord();
        copy.name = name;
        copy.startTime = startTime;
        copy.duration = duration;
        copy.counters.putAll(counters);
        copy.attributes.putAll(attributes);
        copy.subtraces.addAll(subtraces);
        copy.sessions.addAll(sessions);
        return copy;
    }
}
