// Stand-in for the ads SDK's rewarded ad: no network, no real ads.
package adcore;

import android.app.Activity;
import android.content.Context;

import app.worker.d8;
import app.worker.fp;

public final class RewardHelper {
    public c.b_2 fullScreenCallback;

    public static void load(Context context, String adUnitId, ads.AdLoadRequest request, u1.a_2 callback) {
        if (callback != null) {
            callback.deliver(context, new RewardHelper());
        }
    }

    /** Reports shown, then the earned reward, then dismissed. */
    public void show(Activity activity, s1.n_2 listener) {
        c.b_2 callback = fullScreenCallback;
        if (callback != null) {
            callback.j();
        }
        if (listener != null) {
            // 5: the reward amount, as the ad unit's setting gives it in this stand-in.
            listener.i(new d8(new fp(5)));
        }
        if (callback != null) {
            callback.h();
        }
    }
}
