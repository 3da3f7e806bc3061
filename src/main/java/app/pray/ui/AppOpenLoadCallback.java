package app.pray.ui;

import java.util.Date;

import app.worker.qa;

public final class AppOpenLoadCallback extends u1.a_2 {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void h(s1.k_2 error) {
        // Clearing loading on failure lets the next showAd start another load.
        owner.loading = false;
    }

    @Override
    public final void i(Object ad) {
        qa loadedAd = (qa) ad;
        AppOpenAdManager manager = owner;
        manager.appOpenAd = loadedAd;
        manager.loading = false;
        // loadTime drives the four-hour expiry in isAdAvailable.
        manager.loadTime = (new Date()).getTime();
    }
}
