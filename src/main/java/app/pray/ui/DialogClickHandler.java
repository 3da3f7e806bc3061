/*
 * Runs the action for a pressed dialog button, with the mode fixed at construction: spending a
 * coin to turn ads off, reloading coins and turning ads back on when offline, replaying button
 * animations, saving the background on a delay, or restoring the settings view. State lives in
 * PrayActivity fields and in values stored through AppUtils, with AdState.adsEnabled as the shared
 * ads switch. Modes 0, 2 and 3 return without cancelling the dialog; mode 1 and the default path
 * cancel it.
 */
package app.pray.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import ads.AdState;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final PrayActivity activity;

    public DialogClickHandler(PrayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Phương thức onClick được gọi khi một nút trên dialog được nhấn.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                PrayActivity pa = this.activity;
                // The assignment stores the current network state in pa.online and branches on it.
                // Online, the alert adds the ad_close line; offline, it adds the ad_coins text.
                if (pa.online = AppUtils.isNetworkAvailable(pa.getApplicationContext())) {
                    TextView textView = pa.alertView;
                    StringBuilder sb = new StringBuilder();
                    sb.append("-1 Coin\n");
                    sb.append(pa.getString(R.string.ad_close));
                    AppUtils.showAlert(pa, textView, "success", sb.toString());
                } else {
                    AppUtils.showAlert(pa, pa.alertView, "success", "-1 Coin" + pa.getString(R.string.ad_coins));
                }
                // Trừ 1 xu và lưu lại số xu còn lại.
                if (pa.coins > 0) {
                    // The deduction starts from the stored count, not the field. With "3" saved,
                    // coins becomes 2 and "2" is written back. A stored value that is not a number
                    // makes parseInt throw.
                    pa.coins = Integer.parseInt(AppUtils.readFile(pa, pa.coinsKey)) - 1;
                    AppUtils.writeFile(pa, pa.coinsKey, Integer.toString(pa.coins));
                    pa.coinsText.setText(String.format(pa.getString(R.string.about1) + "\n%d", pa.coins));
                    // Spending a coin turns ads off and reattaches the play listener, which mode 3
                    // removes while the background is being saved.
                    AdState.adsEnabled = false;
                    pa.playButton.setOnClickListener(pa.playClickListener);
                    pa.playButton.startAnimation(pa.clickAnimation);
                    pa.settingsButton.startAnimation(pa.clickAnimation);
                }
                return;
            case 1:
                PrayActivity pa2 = this.activity;
                // readOrCreateInt reloads the balance. Ads are turned back on only when the device
                // is offline and coins remain.
                pa2.coins = AppUtils.readOrCreateInt(pa2, pa2.coinsKey);
                if (!(pa2.online = AppUtils.isNetworkAvailable(pa2.getApplicationContext())) && pa2.coins > 0) {
                    AdState.adsEnabled = true;
                }
                pa2.settingsButton.startAnimation(pa2.clickAnimation);
                dialogInterface.cancel();
                return;

            case 2:
                this.activity.playButton.startAnimation(this.activity.clickAnimation);
                this.activity.settingsButton.startAnimation(this.activity.clickAnimation);
                return;

            case 3:
                PrayActivity prayActivity = this.activity;
                prayActivity.savingView.setVisibility(View.VISIBLE);
                // The play button is detached so that taps on it do nothing while saving.
                // DelayedTask mode 1 reattaches it after 6 seconds.
                prayActivity.playButton.setOnClickListener(null);
                prayActivity.playClickSound();
                // Lưu ảnh nền sau 3 giây, bật lại các nút sau 6 giây.
                new Handler().postDelayed(new DelayedTask(prayActivity, 0), 3000L);
                new Handler().postDelayed(new DelayedTask(prayActivity, 1), 6000L);
                return;

            default:
                // Any mode other than 0 to 3 restores the settings view, reattaches the play
                // listener and shows the background buttons, then falls through to the cancel
                // below.
                this.activity.restoreSettingsView();
                this.activity.playButton.setOnClickListener(this.activity.playClickListener);
                this.activity.settingsPanel.setVisibility(View.VISIBLE);
                this.activity.selectImageButton.setVisibility(View.VISIBLE);
                this.activity.selectColorButton.setVisibility(View.VISIBLE);
                this.activity.resetImageButton.setVisibility(View.VISIBLE);
                break;
        }
        dialogInterface.cancel();
    }
}
