/*
 * Reports the outcome of an app-open ad load back to AppOpenAdManager. Both outcomes clear the
 * loading flag so a later showAd may try again; a success also stores the ad and stamps its load
 * time for the four-hour check.
 */
package app.pray.ui;

import java.util.Date;

import ads.AdLoadCallback;
import ads.AppOpenAd;
import ads.LoadAdError;

public final class AppOpenLoadCallback extends AdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        owner.loading = false;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        AppOpenAd loadedAd = (AppOpenAd) ad;
        AppOpenAdManager manager = owner;
        manager.appOpenAd = loadedAd;
        manager.loading = false;
        manager.loadTime = (new Date()).getTime();
    }
}
