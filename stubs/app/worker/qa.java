// Stand-in for the ads SDK's app-open ad: no network, no real ads.
package app.worker;

import android.content.Context;

public final class qa {
    // Shows the ad: a.D0(new v2.b_2(activity), b).
    public final Presenter a = new Presenter();
    // Holds the full-screen callback p.
    public final Callbacks b = new Callbacks();

    public static void a(Context context, String adUnitId, ads.AdLoadRequest request, u1.a_2 callback) {
        if (callback != null) {
            callback.deliver(context, new qa());
        }
    }

    public static final class Callbacks {
        public c.b_2 p;
    }

    public static final class Presenter {
        /** Reports shown, then dismissed. */
        public void D0(v2.b_2 activity, Callbacks callbacks) {
            c.b_2 callback = callbacks == null ? null : callbacks.p;
            if (callback != null) {
                callback.j();
                callback.h();
            }
        }
    }
}
