/*
 * Receives the result of the prayer screen's interstitial load and records it on the PrayActivity.
 * Either outcome clears interstitialLoading, so the activity stops counting a load as pending.
 */
package app.pray.ui;

import com.melverex.praise.guanyin.PrayActivity;

import ads.AdLoadCallback;
import ads.InterstitialAd;
import ads.LoadAdError;

/**
 * Load callback of the prayer screen's interstitial: keeps the loaded ad in the activity.
 */
public final class InterstitialLoadCallback extends AdLoadCallback {
    public final PrayActivity activity;

    public InterstitialLoadCallback(PrayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // On failure, interstitialAd keeps whatever it held before.
        activity.interstitialLoading = false;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        activity.interstitialAd = interstitialAd;
        // ActionCallback kind 1 gets this callback, and through its activity field the screen, for
        // the ad's full-screen events.
        interstitialAd.fullScreenCallback = new ActionCallback(1, this);
        activity.interstitialLoading = false;
    }
}
