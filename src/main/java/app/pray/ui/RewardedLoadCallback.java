/*
 * Receives the result of loading a rewarded ad for MainActivity. A failure shows an error dialog
 * whose button runs DialogActionListener kind 1, then clears the held ad. A success stores the ad
 * and posts a DispatchRunnable one second later.
 */
package app.pray.ui;

import android.app.AlertDialog;
import android.os.Handler;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.R;

import ads.AdLoadCallback;
import ads.LoadAdError;
import ads.RewardedAd;

public final class RewardedLoadCallback extends AdLoadCallback {
    public final MainActivity activity;

    public RewardedLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int code = error.code;
        MainActivity mainActivity = activity;
        String message;
        String buttonText;
        int style;
        // Error code 0 gets the connect_internet message and try_again button in the yellow style;
        // any other code gets error_something with a single noted button in the red style.
        if (code == 0) {
            message = mainActivity.getString(R.string.connect_internet);
            buttonText = mainActivity.getString(R.string.try_again);
            style = R.style.dialogYellow;
        } else {
            message = mainActivity.getString(R.string.error_something);
            buttonText = mainActivity.getString(R.string.noted);
            style = R.style.dialogRedOneButton;
        }

        new AlertDialog.Builder(mainActivity, style)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(mainActivity.getString(R.string.error))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogActionListener(mainActivity, 1))
                .show();
        mainActivity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedAd rewardedAd = (RewardedAd) ad;
        // The no-argument Handler binds to the current thread's Looper, so this must run on a
        // thread that has one.
        activity.rewardedAd = rewardedAd;
        (new Handler()).postDelayed(new DispatchRunnable(4, this), 1000L);
    }
}
