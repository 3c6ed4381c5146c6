// Stand-in for the session message of a trace record.
package perfproto;

public class SessionRecord {
    public final String sessionId;

    public SessionRecord(String sessionId) {
        this.sessionId = sessionId;
    }
}
