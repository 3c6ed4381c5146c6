// Stand-in for a performance session: turns sessions into session messages.
package perfsessions;

import java.util.List;

import perfproto.SessionRecord;

public class SessionEntry {
    public final String sessionId;

    public SessionEntry(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Null when there are no sessions. */
    public static SessionRecord[] toRecords(List<SessionEntry> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord(sessions.get(i).sessionId);
        }
        return records;
    }
}
