// Stand-in for the ads SDK's thread check: no network, no real ads.
package ads;

import android.os.Looper;

public final class Preconditions {

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
