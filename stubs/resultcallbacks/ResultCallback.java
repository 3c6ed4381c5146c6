// Stand-in for the crash reporter's analytics event receiver.
package resultcallbacks;

import android.os.Bundle;

public interface ResultCallback {
    void logEvent(Bundle bundle);
}
