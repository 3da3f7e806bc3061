package app.pray.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.InterstitialAd;

/**
 * Deferred step run by a Handler. Mode 0 saves the background, 1 re-enables the buttons, and any
 * other value shows or loads the interstitial ad.
 */
public final class DelayedTask implements Runnable {
    public final int mode;
    public final PrayActivity activity;

    public DelayedTask(PrayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Phương thức run() thực thi công việc sau khi hàm này được gọi.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PrayActivity act = this.activity;
                // The directory is private to the app, and the same file is overwritten on each
                // save.
                File directory = new ContextWrapper(act.getApplicationContext()).getDir("img", Context.MODE_PRIVATE);
                File file = new File(directory, "background.webp");
                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Use the compress method on the BitMap object to write image to the FileOutputStream.
                    if (!act.backgroundBitmap.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream)) {
                        throw new IOException("The background could not be written to " + file);
                    }
                    // "2": nền là ảnh đã lưu.
                    AppUtils.writeFile(act, act.backgroundModeKey, "2");
                    act.savingView.setVisibility(View.GONE);
                    AppUtils.showToast(act, act.getString(R.string.save_success));
                } catch (Exception e) {
                    e.printStackTrace();
                    act.savingView.setVisibility(View.GONE);
                    AppUtils.showToast(act, act.getString(R.string.error_something));
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 1:
                PrayActivity activity = this.activity;
                activity.playButton.setOnClickListener(activity.playClickListener);
                activity.playButton.startAnimation(activity.clickAnimation);
                activity.settingsButton.startAnimation(activity.clickAnimation);
                // ButtonClickListener hides the settings button on play only while this flag is
                // true.
                activity.settingsButtonVisible = true;
                break;

            default:
                InterstitialAd ad = this.activity.interstitialAd;
                if (ad != null) {
                    ad.show(this.activity);
                } else if (!this.activity.interstitialLoading) {
                    this.activity.interstitialLoading = true;
                    this.activity.loadInterstitialAd();
                }
                return;
        }
    }
}
