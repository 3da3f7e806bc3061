// Stand-in for the ads SDK's rewarded ad: no network, no real ads.
package ads;

import android.app.Activity;
import android.content.Context;

public final class RewardedAd {
    public FullScreenContentCallback fullScreenCallback;

    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback callback) {
        if (callback != null) {
            callback.deliver(context, new RewardedAd());
        }
    }

    /** Reports shown, then the earned reward, then dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (listener != null) {
            // 5: the reward amount, as the ad unit's setting gives it in this stand-in.
            listener.onUserEarnedReward(new RewardItem(new RemoteReward(5)));
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
