// Small working replacement: the device's SDK level (not final, so a test can try other levels).
package app.worker;

import android.os.Build;

public final class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
