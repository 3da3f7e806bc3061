/*
 * Splash screen that plays an intro sound and an animated background and slides in the title,
 * version, presenter and studio labels. It runs transitionTask once the splash time is used up.
 * The 10500 ms budget pauses with the activity: onResume posts the task for the time left and
 * notes when it started, and onPause cancels the task and subtracts the time spent visible. So
 * remainingMillis holds the time left while paused and a start timestamp while resumed.
 */
package com.melverex.praise.guanyin;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ui.BaseActivity;

import app.pray.ui.AppUtils;
import app.pray.ui.DispatchRunnable;

public class SplashActivity extends BaseActivity {

    public TextView titleNameView, studioNameView, presentedView, versionView;

    public int smallTextSize, mediumTextSize;

    public DispatchRunnable transitionTask;

    public Handler handler;
    /**
     * remainingMillis starts as the full splash time in ms; pausedAt keeps the time left as of the
     * latest resume.
     */
    public long remainingMillis = 10500, pausedAt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Too save ui resources by remove statusbar, name bar, etc.
         * This is just one of ways.
         */
        Window window = SplashActivity.this.getWindow();
        // The fullscreen flags are set before setContentView, so the layout is first shown without
        // the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.hideSystemUi(this);

        setContentView(R.layout.activity_splash);

        // run background drawable animation
        ConstraintLayout backgroundLayout = findViewById(R.id.layout);
        AnimationDrawable animationDrawable = (AnimationDrawable) backgroundLayout.getBackground();
// Setting the fade durations
        animationDrawable.setEnterFadeDuration(1000);
        animationDrawable.setExitFadeDuration(1000);
// Start the animation
        animationDrawable.start();

        // change to main_activity after splash time done.
        handler = new Handler();
        // The task is built here but posted only in onResume, so the countdown starts when the
        // screen is visible.
        transitionTask = new DispatchRunnable(6, SplashActivity.this);


        // Set music sound
        MediaPlayer player = MediaPlayer.create(SplashActivity.this, R.raw.intro);
        // The intro plays to its end, even past the splash, and is released there.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();

        // *** Title App Name
        titleNameView = findViewById(R.id.idTitleName);

        // The animations read remainingMillis before any onResume overwrites it, so each lasts the
        // full 10500 ms.
        YoYo.with(Techniques.SlideInDown)
                .duration(remainingMillis)
                .repeat(1)
                .playOn(titleNameView);

        /* *** app versionView name by reading version info */
        versionView = findViewById(R.id.idVersionName);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0
            );
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // String.valueOf turns a null versionName into the text "null".
        String appVname = String.valueOf(packageInfo.versionName);
        versionView.setText(String.format("Version %s", appVname));

        YoYo.with(Techniques.SlideInDown)
                .duration(remainingMillis)
                .repeat(1)
                .playOn(versionView);

        presentedView = findViewById(R.id.idPresented);
        YoYo.with(Techniques.SlideInDown)
                .duration(remainingMillis)
                .repeat(1)
                .playOn(presentedView);

        // Load sub Island label
        studioNameView = findViewById(R.id.idStudioName);
        YoYo.with(Techniques.SlideInDown)
                .duration(remainingMillis)
                .repeat(1)
                .playOn(studioNameView);

        // initial font appTitleView
        Typeface mainTypeface = this.getResources().getFont(R.font.yaowarat);
        Typeface mainBodyTypeface = this.getResources().getFont(R.font.sarabun_regular);

        titleNameView.setTypeface(mainTypeface);
        studioNameView.setTypeface(mainBodyTypeface);
        versionView.setTypeface(mainBodyTypeface);
        presentedView.setTypeface(mainBodyTypeface);

        // Now Print original size when first run is 100%
        int[] btnTextSizes = AppUtils.getScreenSizes();
        // Indices 1, 2 and 5 of the screen size table drive the small, medium and title sizes.
        smallTextSize = btnTextSizes[1];
        mediumTextSize = btnTextSizes[2];
        int titleAppTextSize = btnTextSizes[5];

        // setting text size
        titleNameView.setTextSize(titleAppTextSize);
        studioNameView.setTextSize(mediumTextSize);
        versionView.setTextSize(smallTextSize);
        presentedView.setTextSize(smallTextSize);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The time left is saved to pausedAt and used as the delay; after this, remainingMillis
        // holds the resume timestamp instead.
        pausedAt = remainingMillis;

        handler.postDelayed(transitionTask, pausedAt);

        remainingMillis = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the callback stops a pending transition while the screen is hidden.
        handler.removeCallbacks(transitionTask);

        // Subtracting the time since resume gives what is left. For example, resuming with 10500
        // ms left and pausing 4000 ms later gives 6500, which the next onResume posts as the
        // delay.
        remainingMillis = pausedAt - (System.currentTimeMillis() - remainingMillis);
    }
}
