// Stand-in for the ads SDK's shared state and thread check: no network, no real ads.
package u2;

import android.os.Looper;

public final class a_2 {
    // The update prompt has been handled.
    public static boolean g;
    // An app-open ad has been shown: no further loads.
    public static boolean i;

    public static void i(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
