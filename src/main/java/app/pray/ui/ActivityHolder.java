package app.pray.ui;

import com.melverex.praise.guanyin.PrayActivity;

import app.worker.PrayCallback;

/**
 * Load callback of the prayer screen's interstitial: keeps the loaded ad in the activity.
 */
public final class ActivityHolder extends u1.a_2 {
    public final PrayActivity activity;

    public ActivityHolder(PrayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h(s1.k_2 error) {
        activity.prayCallbackLoading = false;
    }

    @Override
    public final void i(Object ad) {
        PrayCallback callback = (PrayCallback) ad;
        activity.prayCallback = callback;
        callback.fullScreenCallback = new ActionCallback(1, this);
        activity.prayCallbackLoading = false;
    }
}
