/*
 * A runnable posted to a handler that switches on kind. It either moves from the splash screen to
 * the main screen, or shows the rewarded ad held by the MainActivity behind a
 * RewardedLoadCallback.
 */
package app.pray.ui;

import android.content.Intent;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.SplashActivity;

/**
 * A posted step whose kind picks the target type: 6 leaves the splash for the main screen, 4 shows
 * the rewarded ad that RewardedLoadCallback stored.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind does nothing. The target must be the type its kind expects, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 6:
                SplashActivity splash = (SplashActivity) target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                // Finishing the splash removes it from the back stack, so Back from the main
                // screen does not return to it.
                splash.finish();
                break;
            case 4:
                MainActivity activity = ((RewardedLoadCallback) target).activity;
                // The full-screen callback is set before show, so the events of this showing go to
                // ActionCallback kind 0.
                activity.rewardedAd.fullScreenCallback = new ActionCallback(0, activity);
                activity.rewardedAd.show(activity, new MainActivityCallbacks(activity));
                break;
        }
    }
}
