// Stand-in for the analytics connector: records each event locally, in Logcat.
package analytics;

import android.os.Bundle;
import android.util.Log;

public class EventSinkImpl implements EventSink {
    public void recordEvent(String origin, String name, Bundle params) {
        Log.i("EventSink", origin + " " + name + " " + params);
    }
}
