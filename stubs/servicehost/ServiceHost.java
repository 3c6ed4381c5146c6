// Stand-in for a Play services host: its event recorder logs call durations and errors to
// Logcat.
package servicehost;

import android.util.Log;

public class ServiceHost {
    public final EventRecorder eventRecorder = new EventRecorder();

    public static class EventRecorder {
        public void logDuration(int code, long elapsedMillis) {
            Log.i("ServiceHost", code + " took " + elapsedMillis + " ms");
        }

        public void logError(int code, long elapsedMillis, String method, String target, String message) {
            Log.w("ServiceHost", code + " failed after " + elapsedMillis + " ms: " + message);
        }
    }
}
