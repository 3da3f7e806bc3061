/*
 * Reacts to the end of a full-screen ad, with kind picking one of two targets. When a rewarded ad
 * from MainActivity is dismissed, the coins button is enabled again and a toast shows the coins
 * just earned. When an interstitial is dismissed, the user is sent back to MainActivity. Nothing
 * happens when the ad is shown.
 */
package app.pray.ui;

import android.content.Intent;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.R;

import ads.FullScreenContentCallback;

/**
 * Kind 0 targets a MainActivity, other kinds an InterstitialLoadCallback; both dismissal and
 * failure to show clear the held ad.
 */
public final class ActionCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.rewardedAd = null;
                // The button is enabled before the toast appears. With rewardAmount 10, the toast
                // reads "+10" followed directly by the coins string, with no space added.
                mainActivity.coinsButton.setEnabled(true);
                // The last reward amount, set by MainActivityCallbacks.onUserEarnedReward.
                AppUtils.showToast(
                        ((MainActivity) target).getApplicationContext(),
                        "+" + ((MainActivity) target).rewardAmount + ((MainActivity) target).getString(R.string.coins)
                );
                break;
            // Every kind other than 0 lands here, so the target must be an
            // InterstitialLoadCallback or the cast throws ClassCastException.
            default:
                ((InterstitialLoadCallback) target).activity.interstitialAd = null;
                Intent intent = new Intent(((InterstitialLoadCallback) target).activity, MainActivity.class);
                // MainActivity starts in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((InterstitialLoadCallback) target).activity.startActivity(intent);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        switch (kind) {
            case 0:
                ((MainActivity) target).rewardedAd = null;
                break;
            default:
                ((InterstitialLoadCallback) target).activity.interstitialAd = null;
        }
    }
}
