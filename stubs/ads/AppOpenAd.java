// Stand-in for the ads SDK's app-open ad: no network, no real ads.
package ads;

import android.content.Context;
import android.os.RemoteException;

public final class AppOpenAd {
    public final Presenter presenter = new Presenter();
    public final Callbacks callbacks = new Callbacks();

    /**
     * Ignores the ad unit id and request: any connected load yields a fresh ad, unlike the ads
     * SDK.
     */
    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback callback) {
        if (callback != null) {
            callback.deliver(context, new AppOpenAd());
        }
    }

    public static final class Callbacks {
        public FullScreenContentCallback fullScreenContentCallback;
    }

    public static final class Presenter {
        /** Reports shown, then dismissed. */
        public void show(ObjectWrapper activity, Callbacks callbacks) throws RemoteException {
            FullScreenContentCallback callback = callbacks == null ? null : callbacks.fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
