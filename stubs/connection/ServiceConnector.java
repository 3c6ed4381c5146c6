// Stand-in for a Play services client: a service request records the scopes asked for.
package connection;

import java.util.Set;

import results.ConnectionOutcome;

public class ServiceConnector {
    public final Set<String> scopes;
    public Set<String> requestedScopes;
    public FailureListener failureListener;

    public ServiceConnector(Set<String> scopes) {
        this.scopes = scopes;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public void requestService(Object account, Set<String> scopes) {
        requestedScopes = scopes;
    }

    public interface FailureListener {
        void onConnectionFailed(ConnectionOutcome outcome);
    }
}
