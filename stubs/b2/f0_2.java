// Stand-in for the ads SDK's logger: no network, no real ads.
package b2;

import android.util.Log;

public final class f0_2 {
    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void k(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void l(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
