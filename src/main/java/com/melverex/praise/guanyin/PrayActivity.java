/*
 * Runs one prayer session. onCreate reads the intent's track and loop count, loads stored settings
 * from small files, creates the MediaPlayer and posts VerseTicker mode 0, while the completion
 * listener replays the track round after round. When the last round ends, the verse handler is
 * cleared, the countdown ticker starts and DelayedTask mode 2 runs five seconds later. Click
 * listeners, dialog handlers and tickers are separate classes that read and write the public
 * fields directly, so those fields are the screen's shared state. onDestroy cancels both handlers
 * before releasing the player.
 */
package com.melverex.praise.guanyin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.pray.ui.InterstitialLoadCallback;
import app.pray.ui.AppUtils;
import app.pray.ui.ButtonClickListener;
import app.pray.ui.ClickHandler;
import app.pray.ui.ColorClickListener;
import app.pray.ui.DelayedTask;
import app.pray.ui.DialogClickHandler;
import app.pray.ui.VerseTicker;
import ads.InterstitialAd;

import ads.AdLoadRequest;
import support.CallRegistry;
import ui.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Prayer screen: plays one track "loop" times and shows its verses in step with playback, with
 * settings for text size, verse position, colours and background.
 */
public class PrayActivity extends BaseActivity {

    /** What ClickHandler kind 1 hands the image-picker intent to. */
    public interface ImagePicker {
        /**
         * The activity's own picker forwards the intent to startActivityForResult with request
         * code 1, and the result comes back in onActivityResult.
         */
        void launch(Intent intent);
    }

    /**
     * All views are looked up once in onCreate after setContentView; they are null before that.
     */
    public View rootLayout, contentLayout, infoView, savingView, playingPanel, settingsPanel;
    public ViewGroup colorPicker;
    public ImageView backgroundImage, soundIcon, screenIcon;
    public TextView verseText, nextVerseText, coinsText, progressText, aboutText3, aboutText4, labelText,
            alertView, countdownText;
    public Button playButton, settingsButton, backgroundButton, color1Button, color2Button, color3Button,
            selectColorButton, selectImageButton, resetImageButton, textSizeUpButton, textSizeDownButton,
            moveUpButton, moveDownButton;
    /**
     * Banner view; it gets its ad request in onCreate right after the lookups.
     */
    public AdView adContainer;
    /**
     * Kept so that a new topMargin can be applied with setMargins followed by setLayoutParams, as
     * onCreate does.
     */
    public ViewGroup.MarginLayoutParams verseLayoutParams;
    /**
     * showAnimation and hideAnimation are loaded fade resources; clickAnimation is built in code
     * as a 300 ms fade from 30% to full opacity.
     */
    public Animation showAnimation, hideAnimation, clickAnimation;

    /**
     * playing is cleared by pausePlayback and at the end of the last round. interstitialLoading is
     * set just before the load and cleared by InterstitialLoadCallback on either outcome.
     */
    public boolean muted, screenOffAllowed, playing, online, interstitialLoading;
    /**
     * pausePlayback sets this back to true when it fades the settings button in again.
     */
    public boolean settingsButtonVisible = true;
    public String alertType, alertMessage;

    /**
     * coins comes from the file named by coinsKey, and textSize and topMargin from their own
     * files. verseIndex is reset to 0 at each new round, and verseCount is the length of the
     * chosen track's verse array.
     */
    public int coins, textSize, topMargin, colorTarget, verseIndex, verseCount;
    // VerseTicker mode 1 shows one, two, three dots for steps 1 to 3, then the finish text.
    public int countdownStep = 1;
    /**
     * Verse strings of the chosen track, indexed by verseIndex.
     */
    public String[] verses;

    // Stored settings, one file each (AppUtils.readFile / writeFile).
    public String coinsKey;
    /**
     * Default 40, parsed with Integer.parseInt in onCreate; a stored value that is not a whole
     * number makes it throw NumberFormatException.
     */
    public final String textSizeKey = "textSize.txt";
    /**
     * Default 0, used as the top margin of verseText in pixels.
     */
    public final String topMarginKey = "topMargin.txt";
    /**
     * The three colour files hold strings for Color.parseColor, which throws
     * IllegalArgumentException on a string it does not recognise.
     */
    public final String verseColorKey = "verseColor.txt";
    public final String nextVerseColorKey = "nextVerseColor.txt";
    public final String infoColorKey = "infoColor.txt";
    // "0" colour from backgroundColorKey, "1" the default image, "2" the saved image.
    public final String backgroundModeKey = "backgroundMode.txt";
    /**
     * Default "#000000"; restoreSettingsView reads it only in mode "0".
     */
    public final String backgroundColorKey = "backgroundColor.txt";

    /**
     * Created in onCreate from one of two raw tracks and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Both handlers post to the main looper, so tickers and delayed tasks run on the UI thread and
     * may touch views.
     */
    public final Handler verseHandler = new Handler(Looper.getMainLooper());
    public final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * The image decoded in onActivityResult, held while the keep-or-discard dialog is open.
     */
    public Bitmap backgroundBitmap;
    /**
     * Set by InterstitialLoadCallback when a load succeeds; null until then.
     */
    public InterstitialAd interstitialAd;

    /**
     * Attached to playButton in onCreate.
     */
    public final ButtonClickListener playClickListener = new ButtonClickListener(this, 2);
    public final ButtonClickListener coinsClickListener = new ButtonClickListener(this, 1);
    /**
     * Request code 1 marks the image pick.
     */
    public final ImagePicker imagePicker = intent -> startActivityForResult(intent, 1);

    /**
     * loop is the number of rounds taken from the intent. round counts from 1, and the completion
     * listener replays only while round is below loop.
     */
    private int loop;
    private int round = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray);

        // Full screen, and the screen stays on until the screen icon is clicked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUtils.hideSystemUi(this);

        rootLayout = findViewById(R.id.rootLayout);
        backgroundImage = findViewById(R.id.backgroundImage);
        contentLayout = findViewById(R.id.contentLayout);
        adContainer = findViewById(R.id.adView);
        verseText = findViewById(R.id.verseText);
        nextVerseText = findViewById(R.id.nextVerseText);
        // The cast is needed because setMargins exists only on MarginLayoutParams; it throws if
        // the parent layout gives another params type.
        verseLayoutParams = (ViewGroup.MarginLayoutParams) verseText.getLayoutParams();
        infoView = findViewById(R.id.infoView);
        coinsText = findViewById(R.id.idAbout1);
        progressText = findViewById(R.id.idAbout2);
        aboutText3 = findViewById(R.id.idAbout3);
        aboutText4 = findViewById(R.id.idAbout4);
        labelText = findViewById(R.id.labelText);
        alertView = findViewById(R.id.alertView);
        countdownText = findViewById(R.id.countdownText);
        savingView = findViewById(R.id.savingView);
        playButton = findViewById(R.id.playButton);
        settingsButton = findViewById(R.id.settingsButton);
        playingPanel = findViewById(R.id.playingPanel);
        settingsPanel = findViewById(R.id.settingsPanel);
        colorPicker = findViewById(R.id.colorPicker);
        soundIcon = findViewById(R.id.soundIcon);
        screenIcon = findViewById(R.id.screenIcon);
        backgroundButton = findViewById(R.id.idBackground);
        color1Button = findViewById(R.id.idColor1);
        color2Button = findViewById(R.id.idColor2);
        color3Button = findViewById(R.id.idColor3);
        selectColorButton = findViewById(R.id.idSelectColorBackground);
        selectImageButton = findViewById(R.id.selectImageButton);
        resetImageButton = findViewById(R.id.resetImageButton);
        textSizeUpButton = findViewById(R.id.idTextSize1);
        textSizeDownButton = findViewById(R.id.textSizeDownButton);
        moveUpButton = findViewById(R.id.idMoveUP);
        moveDownButton = findViewById(R.id.moveDownButton);

        // The banner loads at once; the interstitial is requested only at the end of onCreate.
        adContainer.loadAd(new AdLoadRequest(new CallRegistry(13)));

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein_1000);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout_1000);
        clickAnimation = new AlphaAnimation(0.3f, 1.0f);
        clickAnimation.setDuration(300);

        // Listeners
        soundIcon.setOnClickListener(new ButtonClickListener(this, 0));
        screenIcon.setOnClickListener(new ButtonClickListener(this, 8));
        playButton.setOnClickListener(playClickListener);
        ButtonClickListener infoListener = new ButtonClickListener(this, 3);
        coinsText.setOnClickListener(infoListener);
        progressText.setOnClickListener(infoListener);
        aboutText3.setOnClickListener(infoListener);
        aboutText4.setOnClickListener(infoListener);
        resetImageButton.setOnClickListener(new ButtonClickListener(this, 4));
        ButtonClickListener sizeListener = new ButtonClickListener(this, 5);
        textSizeUpButton.setOnClickListener(sizeListener);
        textSizeDownButton.setOnClickListener(sizeListener);
        ButtonClickListener moveListener = new ButtonClickListener(this, 6);
        moveUpButton.setOnClickListener(moveListener);
        moveDownButton.setOnClickListener(moveListener);
        ButtonClickListener colorMenuListener = new ButtonClickListener(this, 7);
        color1Button.setOnClickListener(colorMenuListener);
        color2Button.setOnClickListener(colorMenuListener);
        color3Button.setOnClickListener(colorMenuListener);
        backgroundButton.setOnClickListener(colorMenuListener);
        selectColorButton.setOnClickListener(colorMenuListener);
        settingsButton.setOnClickListener(colorMenuListener);
        selectImageButton.setOnClickListener(new ClickHandler(this, 1));
        // Each swatch carries its colour "#RRGGBB" as its tag.
        for (int i = 0; i < colorPicker.getChildCount(); i++) {
            View swatch = colorPicker.getChildAt(i);
            // Each swatch gets its own listener bound to its tag. A swatch without a tag passes
            // null, and a tag that is not a String throws ClassCastException.
            swatch.setOnClickListener(new ColorClickListener(this, (String) swatch.getTag()));
        }

        // Fonts and sizes
        Typeface titleTypeface = getResources().getFont(R.font.yaowarat);
        Typeface bodyTypeface = getResources().getFont(R.font.sarabun_regular);
        Typeface boldTypeface = getResources().getFont(R.font.sarabun_semibold);
        // Going by the calls below, index 1 sizes the info labels, 2 the alert, 3 the countdown
        // and 6 the title.
        int[] textSizes = AppUtils.getScreenSizes();
        int infoColor = Color.parseColor(AppUtils.readOrCreateString(this, infoColorKey, "#FFFFFF"));
        // labelText is in this loop and then gets its own typeface and size below, so those later
        // calls win; it keeps infoColor.
        for (TextView label : new TextView[]{coinsText, progressText, aboutText3, aboutText4, labelText}) {
            label.setTypeface(bodyTypeface);
            label.setTextSize(textSizes[1]);
            label.setTextColor(infoColor);
        }
        labelText.setTypeface(titleTypeface);
        labelText.setTextSize(textSizes[6]);
        alertView.setTypeface(bodyTypeface);
        alertView.setTextSize(textSizes[2]);
        countdownText.setTextSize(textSizes[3]);
        verseText.setTypeface(boldTypeface);
        nextVerseText.setTypeface(bodyTypeface);

        // Stored settings
        coinsKey = getString(R.string.CoinsTxt);
        coins = AppUtils.readOrCreateInt(this, coinsKey);
        // verseText uses textSize directly and nextVerseText uses 90% of it, so the default 40
        // gives 36.
        textSize = Integer.parseInt(AppUtils.readOrCreateString(this, textSizeKey, "40"));
        topMargin = Integer.parseInt(AppUtils.readOrCreateString(this, topMarginKey, "0"));
        verseText.setTextSize(textSize);
        nextVerseText.setTextSize((float) (textSize * 0.9));
        // Only the top margin is stored; left, right and bottom are always set to 0.
        verseLayoutParams.setMargins(0, topMargin, 0, 0);
        verseText.setLayoutParams(verseLayoutParams);
        verseText.setTextColor(Color.parseColor(AppUtils.readOrCreateString(this, verseColorKey, "#FFFFFF")));
        nextVerseText.setTextColor(Color.parseColor(AppUtils.readOrCreateString(this, nextVerseColorKey, "#FFD54F")));
        // Applies the stored background before playback starts.
        restoreSettingsView();

        // Track and rounds
        loop = Integer.parseInt(getIntent().getStringExtra("loop"));
        // Any track value other than "1", including a missing one, picks the second track and its
        // verses.
        boolean firstTrack = "1".equals(getIntent().getStringExtra("track"));
        mediaPlayer = MediaPlayer.create(this, firstTrack ? R.raw.track_025_1 : R.raw.track_025_2);
        verses = getResources().getStringArray(firstTrack ? R.array.pray1_verses : R.array.pray2_verses);
        verseCount = verses.length;

        coinsText.setText(String.format(getString(R.string.about1) + "\n%d", coins));
        // Shows round/loop, for example 1/3 at start.
        aboutText3.setText(getString(R.string.about3) + "\n" + round + "/" + loop);
        // Same h:mm:ss as MainActivity.showDuration.
        long miliSeconds = (long) mediaPlayer.getDuration() * loop;
        aboutText4.setText(String.format(getString(R.string.about4) + "\n%d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(miliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(miliSeconds) % 60,
                TimeUnit.MILLISECONDS.toSeconds(miliSeconds) % 60));
        labelText.setText(firstTrack ? R.string.pray1 : R.string.pray2);

        // This listener is the only place that advances round; after completion, player.start()
        // plays the same track again from its start.
        mediaPlayer.setOnCompletionListener(player -> {
            if (round < loop) { // Next round from the first verse.
                round++;
                // Reset so that verses start again from the first as the track restarts.
                verseIndex = 0;
                aboutText3.setText(getString(R.string.about3) + "\n" + round + "/" + loop);
                player.start();
            } else { // Last round done: countdown, then the interstitial.
                playing = false;
                // Drops any queued verse step, so no verse update runs after the last round.
                verseHandler.removeCallbacksAndMessages(null);
                countdownHandler.post(new VerseTicker(this, 1));
                // DelayedTask mode 2 runs 5 s after the last round ends, posted on the same
                // handler as the countdown.
                countdownHandler.postDelayed(new DelayedTask(this, 2), 5000L);
            }
        });

        // Posted rather than run, so the first verse step runs on a later main-loop pass, after
        // onCreate returns.
        verseHandler.post(new VerseTicker(this, 0));

        // Set before the load call, so the load callback clears it whenever it arrives.
        interstitialLoading = true;
        loadInterstitialAd();
    }

    @Override
    public final void onDestroy() {
        // Both handlers are cleared before the player is released, so no queued ticker or delayed
        // task runs once the screen is gone.
        verseHandler.removeCallbacksAndMessages(null);
        countdownHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    // The picked image previews as the background; a dialog asks whether to keep it.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // infoView is shown again for any result, including a cancelled pick.
        infoView.setVisibility(View.VISIBLE);
        // A cancelled pick or missing data ends here and leaves the current background.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream. An IOException is printed and returns before the
        // view changes.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            backgroundBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        backgroundImage.setImageBitmap(backgroundBitmap);
        backgroundImage.setVisibility(View.VISIBLE);
        // The dialog cannot be cancelled, so the user must choose keep (DialogClickHandler kind 3)
        // or discard (kind 4).
        new AlertDialog.Builder(this, R.style.dialogYellow)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.keep_image_title))
                .setMessage(getString(R.string.keep_image_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.keep), new DialogClickHandler(this, 3))
                .setNegativeButton(getString(R.string.discard), new DialogClickHandler(this, 4))
                .show();
    }

    /**
     * Pauses the track and fades the play and settings buttons back in, while the playing panel is
     * hidden at once.
     */
    public final void pausePlayback() {
        mediaPlayer.pause();
        playing = false;
        alertMessage = getString(R.string.paused);
        playButton.startAnimation(showAnimation);
        settingsButton.startAnimation(showAnimation);
        settingsButtonVisible = true;
        playingPanel.setVisibility(View.GONE);
    }

    /**
     * Plays the system key-click sound effect.
     */
    public final void playClickSound() {
        ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    /**
     * Hides the three background sub-options and resets all four menu buttons to the border_blue
     * drawable.
     */
    public final void hideSettingsMenus() {
        selectImageButton.setVisibility(View.GONE);
        selectColorButton.setVisibility(View.GONE);
        resetImageButton.setVisibility(View.GONE);
        backgroundButton.setBackgroundResource(R.drawable.border_blue);
        color1Button.setBackgroundResource(R.drawable.border_blue);
        color2Button.setBackgroundResource(R.drawable.border_blue);
        color3Button.setBackgroundResource(R.drawable.border_blue);
    }

    /**
     * Asks whether to spend a coin. It cannot be cancelled, so it closes only through
     * DialogClickHandler kind 0 (use coin) or kind 1 (later).
     */
    public final void showCoinDialog() {
        new AlertDialog.Builder(this, R.style.dialogYellow)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.coin_dialog_title))
                .setMessage(getString(R.string.coin_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.use_coin), new DialogClickHandler(this, 0))
                .setNegativeButton(getString(R.string.later), new DialogClickHandler(this, 1))
                .show();
    }

    /**
     * A single-button dialog whose button goes to DialogClickHandler kind 2; it cannot be
     * cancelled either.
     */
    public final void showNoCoinsDialog() {
        new AlertDialog.Builder(this, R.style.dialogRedOneButton)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.no_coins_title))
                .setMessage(getString(R.string.ad_video))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.noted), new DialogClickHandler(this, 2))
                .show();
    }

    /**
     * Requests an interstitial with the unit id from resources; InterstitialLoadCallback then
     * stores the ad and clears interstitialLoading.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.interstitialID), new AdLoadRequest(new CallRegistry(13)),
                new InterstitialLoadCallback(this));
    }

    public final void restoreSettingsView() {
        // If the file is missing, it is created with "1", so the default image shows on first run;
        // any unknown value also falls to the default branch.
        switch (AppUtils.readOrCreateString(this, backgroundModeKey, "1")) {
            case "0": // Colour
                backgroundImage.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(Color.parseColor(
                        AppUtils.readOrCreateString(this, backgroundColorKey, "#000000")));
                break;
            case "2": // The image saved by DelayedTask mode 0.
                // Reads background.webp from the app's private img directory; if it is missing,
                // decodeFile returns null and the view shows no image.
                File file = new File(getApplicationContext().getDir("img", MODE_PRIVATE), "background.webp");
                backgroundImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                backgroundImage.setVisibility(View.VISIBLE);
                break;
            default: // Default image
                backgroundImage.setImageResource(R.drawable.master);
                backgroundImage.setVisibility(View.VISIBLE);
        }
    }
}
