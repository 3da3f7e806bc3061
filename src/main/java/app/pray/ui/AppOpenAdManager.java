/*
 * Holds one app-open ad with its load time and its loading and showing flags, and either presents
 * the ad or starts loading one. showAd checks freshness through isAdAvailable and hands the ad an
 * AdEventCallback that clears it when it closes. When no ad is ready, showAd starts AppOpenAd.load
 * with an AppOpenLoadCallback that stores the result. The callbacks write these public fields
 * directly, so the flags are state shared across three classes.
 */
package app.pray.ui;

import android.app.Activity;
import android.os.RemoteException;

import logging.AdLog;

import com.melverex.praise.guanyin.MyOpenAds;
import com.melverex.praise.guanyin.R;

import java.util.Date;

import ads.AdLoadRequest;
import ads.AdState;
import ads.AppOpenAd;
import ads.ObjectWrapper;

public final class AppOpenAdManager {
    public boolean showing;
    public final MyOpenAds ads;

    // Time at which the current ad was loaded.
    public long loadTime;
    public AppOpenAd appOpenAd = null;

    public boolean loading;

    public AppOpenAdManager(MyOpenAds ads) {
        this.ads = ads;
        this.appOpenAd = null;
        this.loading = false;
        this.showing = false;
        this.loadTime = 0L;
    }

    /**
     * Check if an ad exists and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        long numMilliSecondsPerHour = 3600000L;
        // Example: an ad loaded at time 0 is still available at 14,399,999 ms but not at
        // 14,400,000, which is 3,600,000 times 4.
        return this.appOpenAd != null && (new Date()).getTime() - this.loadTime < numMilliSecondsPerHour * 4;
    }

    /**
     * Show the ad if one isn't already showing; without an ad, notify the callback and start loading one.
     */
    public final void showAd(Activity activity, AdCallback callback) {
        if (this.showing) {
            return;
        }

        if (!this.isAdAvailable()) {
            // The callback runs before any load starts, so the caller goes on without waiting for
            // an ad.
            callback.onComplete();
            // The loading flag keeps a second call from starting another load while one is still
            // pending.
            if (!AdState.appOpenAdShown && !this.loading && !this.isAdAvailable()) {
                this.loading = true;
                support.CallRegistry builder = new support.CallRegistry(13);
                AdLoadRequest request = new AdLoadRequest(builder);
                String adUnitId = this.ads.getString(R.string.opID);
                AppOpenAd.load(activity, adUnitId, request, new AppOpenLoadCallback(this));
            }

        } else {
            AppOpenAd ad = this.appOpenAd;
            ad.callbacks.fullScreenContentCallback = new AdEventCallback(this, callback);
            this.showing = true;

            try {
                ad.presenter.show(new ObjectWrapper(activity), ad.callbacks);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        }
    }
}
