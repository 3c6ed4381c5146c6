// Stand-in for the Kotlin runtime's Android SDK version probe: the device's SDK level.
package errors;

import android.os.Build;

public final class SdkVersion {
    public static Integer sdkInt = Build.VERSION.SDK_INT;
}
