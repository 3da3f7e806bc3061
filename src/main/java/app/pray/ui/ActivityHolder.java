package app.pray.ui;

import com.melverex.praise.guanyin.PrayActivity;

import ads.AdLoadCallback;
import ads.InterstitialAd;
import ads.LoadAdError;

/**
 * Load callback of the prayer screen's interstitial: keeps the loaded ad in the activity.
 */
public final class ActivityHolder extends AdLoadCallback {
    public final PrayActivity activity;

    public ActivityHolder(PrayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.prayCallbackLoading = false;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd callback = (InterstitialAd) ad;
        activity.prayCallback = callback;
        callback.fullScreenCallback = new ActionCallback(1, this);
        activity.prayCallbackLoading = false;
    }
}
