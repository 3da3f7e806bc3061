// Stand-in for the ads SDK's interstitial ad: no network, no real ads.
package ads;

import android.app.Activity;
import android.content.Context;

public final class InterstitialAd {
    public FullScreenContentCallback fullScreenCallback;

    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback callback) {
        if (callback != null) {
            callback.deliver(context, new InterstitialAd());
        }
    }

    /** Reports shown, then dismissed. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
