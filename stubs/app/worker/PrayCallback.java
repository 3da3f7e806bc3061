// Stand-in for the ads SDK's interstitial ad: no network, no real ads.
package app.worker;

import android.app.Activity;
import android.content.Context;

public final class PrayCallback {
    public c.b_2 fullScreenCallback;

    public static void load(Context context, String adUnitId, ads.AdLoadRequest request, u1.a_2 callback) {
        if (callback != null) {
            callback.deliver(context, new PrayCallback());
        }
    }

    /** Reports shown, then dismissed. */
    public void show(Activity activity) {
        c.b_2 callback = fullScreenCallback;
        if (callback != null) {
            callback.j();
            callback.h();
        }
    }
}
