/*
 * Opens the prayer screen as a user does: launch, the five-second wait, the rounds field and a
 * pray button. It then checks the screen by clicking views, stepping the looper, and reading the
 * values saved through AppUtils.readFile under the activity's key fields. It covers verse timing,
 * the countdown back to the main screen, the sound and keep-screen-on toggles, text size and
 * position, and colours. It also covers a picked background image, info labels and coins, the
 * offline no-coins pause, and settings applied on reopening. Alerts are checked by text and
 * colour, and ok expects the #155724 colour.
 */
package com.melverex.praise.guanyin;

import static com.melverex.praise.guanyin.MainScreenTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import ads.AdState;
import app.pray.ui.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PrayScreenTest {
    /**
     * HEX is the string the screen is expected to save for the picker's third swatch, and RED is
     * its parsed int.
     */
    private static final String HEX = "#E53935";
    private static final int RED = Color.parseColor(HEX);
    private static final int KEEP_ON = 128; // FLAG_KEEP_SCREEN_ON

    @Test
    public void play() {
        PrayActivity p = open("1", true);
        // One click plays, shows the playing panel, and starts the alert and play button
        // animations, which keep their end state.
        p.playButton.performClick();
        assertTrue(p.mediaPlayer.isPlaying());
        vis(View.VISIBLE, p.playingPanel);
        ok(p, R.string.play);
        assertTrue(p.alertView.getAnimation().getFillAfter() && p.playButton.getAnimation().getFillAfter());
        // At 14.9 s the first verse shows with the second as next; by 15.5 s the second verse is
        // current.
        idle(14900);
        verses(p, 0);
        idle(600);
        verses(p, 1);
        // A last verse whose time lies inside the track stays shown once that time has passed.
        p.verses = Arrays.copyOf(p.verses, 2);
        // verseCount is set to match the shortened array, so progress reads 2/2 below.
        p.verseCount = 2;
        idle(15000);
        // Past the last verse, the next-verse line shows three dots.
        assertEquals("...", text(p.nextVerseText));
        assertEquals(p.getString(R.string.about2) + "\n2/2", text(p.progressText));
        // A second click pauses: playing is false and the panel is GONE.
        p.playButton.performClick();
        assertFalse(p.mediaPlayer.isPlaying() || p.playing);
        vis(View.GONE, p.playingPanel);
        ok(p, R.string.paused);
    }

    @Test
    public void rounds() {
        // Track 2, two rounds of 2:00 each.
        PrayActivity p = open("2", false);
        p.playButton.performClick();
        // At 120.3 s the first round has ended and the second plays from its first verse, labelled
        // 2/2.
        idle(120300);
        assertTrue(p.mediaPlayer.isPlaying());
        assertEquals(p.getString(R.string.about3) + "\n2/2", text(p.aboutText3));
        verses(p, 0);
        // At 239.7 s the countdown is still hidden. 600 ms later, past 240 s, playback has
        // stopped.
        idle(119400);
        vis(View.GONE, p.countdownText);
        idle(600);
        assertFalse(p.playing);
        // The countdown steps once a second through one, two and three dots and then the finish
        // text, starting nothing meanwhile.
        for (String step : new String[] {"•", "• •", "• • •", p.getString(R.string.finish)}) {
            assertEquals(step, text(p.countdownText));
            assertNull(shadowOf(p).getNextStartedActivity());
            idle(1000);
        }
        // One second after the finish text, MainActivity is started.
        idle(1000);
        Intent main = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0x10008000, main.getFlags() & 0x10008000); // NEW_TASK | CLEAR_TASK
    }

    @Test
    public void soundAndScreen() {
        PrayActivity p = open("1", true);
        AudioManager audio = p.getSystemService(AudioManager.class);
        p.playButton.performClick();
        // The sound icon mutes the music stream and shows the #856404 alert; a second click
        // unmutes with the ok colour.
        p.soundIcon.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_off, res(p.soundIcon.getDrawable()));
        alert(p, "#856404", R.string.sound_off);
        p.soundIcon.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_on, res(p.soundIcon.getDrawable()));
        ok(p, R.string.sound_on);

        // Keep-screen-on is set from the start, and the screen icon toggles it off and back on.
        assertEquals(KEEP_ON, p.getWindow().getAttributes().flags & KEEP_ON);
        p.screenIcon.performClick();
        assertEquals(0, p.getWindow().getAttributes().flags & KEEP_ON);
        assertEquals(R.drawable.screen_off, res(p.screenIcon.getDrawable()));
        alert(p, "#856404", R.string.screen_off);
        p.screenIcon.performClick();
        assertEquals(KEEP_ON, p.getWindow().getAttributes().flags & KEEP_ON);
        assertEquals(R.drawable.screen_on, res(p.screenIcon.getDrawable()));
        ok(p, R.string.screen_on);
    }

    @Test
    public void textSize() {
        PrayActivity p = open("1", true);
        // sp is the pixel size of one unit, taken from the verse size at its starting value of 40.
        // This makes the comparisons independent of screen density.
        float sp = p.verseText.getTextSize() / 40;
        // Each up adds 10, so three take 40 to 70. Five downs stop at 30 rather than 20, so the
        // size never goes below 30.
        click(p.textSizeUpButton, 3);
        size(p, 70, sp);
        click(p.textSizeDownButton, 5);
        size(p, 30, sp);
    }

    @Test
    public void versePosition() {
        PrayActivity p = open("1", true);
        // Up at margin 0 leaves it at 0; each down adds 10.
        p.moveUpButton.performClick();
        margin(p, 0);
        click(p.moveDownButton, 2);
        margin(p, 20);
        p.moveUpButton.performClick();
        margin(p, 10);
        ok(p, R.string.move_up);
    }

    @Test
    public void colours() {
        PrayActivity p = open("1", true);
        // The picker's third child is the red swatch used throughout.
        View red = p.colorPicker.getChildAt(2);
        p.settingsButton.performClick();
        vis(View.VISIBLE, p.settingsPanel);
        vis(View.VISIBLE, p.colorPicker);
        // Before any target is picked, a swatch leaves the verse white and background mode reads
        // 1.
        red.performClick();
        assertEquals(Color.WHITE, p.verseText.getCurrentTextColor());
        assertEquals("1", read(p, p.backgroundModeKey));

        // Picking a target marks its button border_red, and picking another returns the first to
        // border_blue.
        p.color1Button.performClick();
        assertEquals(R.drawable.border_red, res(p.color1Button.getBackground()));
        red.performClick();
        assertEquals(RED, p.verseText.getCurrentTextColor());
        assertEquals(HEX, read(p, p.verseColorKey));
        p.color2Button.performClick();
        assertEquals(R.drawable.border_blue, res(p.color1Button.getBackground()));
        assertEquals(R.drawable.border_red, res(p.color2Button.getBackground()));
        red.performClick();
        assertEquals(RED, p.nextVerseText.getCurrentTextColor());
        assertEquals(HEX, read(p, p.nextVerseColorKey));
        // The third target colours all five info labels at once.
        p.color3Button.performClick();
        red.performClick();
        for (TextView label : new TextView[] {p.coinsText, p.progressText, p.aboutText3, p.aboutText4, p.labelText}) {
            assertEquals(RED, label.getCurrentTextColor());
        }
        assertEquals(HEX, read(p, p.infoColorKey));

        // The background button hides the picker until selectColorButton is pressed. A colour then
        // hides the image, paints the root layout, sets mode 0 and saves the colour.
        p.backgroundButton.performClick();
        vis(View.INVISIBLE, p.colorPicker);
        assertEquals(R.drawable.border_red, res(p.backgroundButton.getBackground()));
        p.selectColorButton.performClick();
        red.performClick();
        vis(View.GONE, p.backgroundImage);
        assertEquals(RED, ((ColorDrawable) p.rootLayout.getBackground()).getColor());
        assertEquals("0", read(p, p.backgroundModeKey));
        assertEquals(HEX, read(p, p.backgroundColorKey));
    }

    @Test
    public void background() {
        PrayActivity p = open("1", true);
        // A 4×4 PNG is served for a content URI through the shadow resolver, so the picked image
        // decodes for real.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://m/p.png");
        shadowOf(p.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        p.backgroundButton.performClick();
        // Declining drops the preview and brings back the master drawable.
        pick(p, uri).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(R.drawable.master, res(p.backgroundImage.getDrawable()));

        // Accepting shows the saving view. Mode is still 1 at 2.8 s and 2 by 3.2 s, and a
        // non-empty background.webp has been written.
        pick(p, uri).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        vis(View.VISIBLE, p.savingView);
        idle(2800);
        assertEquals("1", read(p, p.backgroundModeKey));
        idle(400);
        assertEquals("2", read(p, p.backgroundModeKey));
        assertTrue(new File(p.getDir("img", Context.MODE_PRIVATE), "background.webp").length() > 0);
        vis(View.GONE, p.savingView);
        assertEquals(p.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The play listener is still removed 3.2 s after accepting and is back by 6.4 s.
        assertNull(shadowOf(p.playButton).getOnClickListener());
        idle(3200);
        assertSame(p.playClickListener, shadowOf(p.playButton).getOnClickListener());

        // Declining a later pick restores the saved four-pixel-wide file, a different bitmap from
        // the preview, rather than master.
        pick(p, uri).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        Bitmap saved = ((BitmapDrawable) p.backgroundImage.getDrawable()).getBitmap();
        assertNotSame(p.backgroundBitmap, saved);
        assertEquals(4, saved.getWidth()); // saved file, not master

        // Reset returns to master and mode 1.
        p.resetImageButton.performClick();
        assertEquals(R.drawable.master, res(p.backgroundImage.getDrawable()));
        assertEquals("1", read(p, p.backgroundModeKey));
        ok(p, R.string.reset_image);
        // A second reset leaves the mode file untouched: its modification time stays at the 1000
        // set here.
        File mode = new File(p.getFilesDir(), p.backgroundModeKey);
        mode.setLastModified(1000);
        p.resetImageButton.performClick();
        assertEquals(1000, mode.lastModified());
    }

    @Test
    public void infoLabelsAndCoins() {
        PrayActivity p = open("20000", true);
        // 20000 rounds × 2:30 = 833:20:00 in total.
        assertEquals(p.getString(R.string.about4) + "\n833:20:00", text(p.aboutText4));
        p.progressText.performClick();
        ok(p, R.string.row_pray);
        p.aboutText3.performClick();
        ok(p, R.string.total_rows);
        p.aboutText4.performClick();
        ok(p, R.string.total_pray);

        // Two spend dialogs are opened back to back. The first is accepted now and the second
        // declined later.
        p.coinsText.performClick();
        AlertDialog spend = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        p.coinsText.performClick();
        AlertDialog decline = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Accepting spends a coin: the balance drops to 2, ads turn off, and the alert shows the
        // spend.
        spend.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2", read(p, p.coinsKey)); // 3 on first use
        assertEquals(p.getString(R.string.about1) + "\n2", text(p.coinsText));
        assertFalse(AdState.adsEnabled);
        assertEquals("-1 Coin\n" + p.getString(R.string.ad_close), text(p.alertView));
        p.coinsText.performClick();
        ok(p, R.string.coinsBalance);
        // Declining while offline turns ads back on.
        shadowOf(p.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        decline.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(AdState.adsEnabled);
    }

    @Test
    public void offlineWithoutCoinsPauses() {
        Context app = RuntimeEnvironment.getApplication();
        // The coin file is set to 0 before the screen opens.
        AppUtils.writeFile(app, app.getString(R.string.CoinsTxt), "0");
        PrayActivity p = open("1", true);
        p.playButton.performClick();
        // Going offline during playback with no coins pauses by 15.6 s and raises the no-coins
        // dialog. The coins label then shows the #721c24 ad_video alert.
        shadowOf(p.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        idle(15600);
        assertFalse(p.mediaPlayer.isPlaying() || p.playing);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(p.getString(R.string.no_coins_title), shadowOf(dialog).getTitle().toString());
        p.coinsText.performClick();
        alert(p, "#721c24", R.string.ad_video);
    }

    @Test
    public void reopenAppliesSettings() {
        PrayActivity p = open("1", true);
        p.textSizeUpButton.performClick();
        p.moveDownButton.performClick();
        View red = p.colorPicker.getChildAt(2);
        for (View menu : new View[] {p.color1Button, p.color2Button, p.color3Button, p.selectColorButton}) {
            menu.performClick();
            red.performClick();
        }
        // Restarting from the same intent builds a new activity, which must apply the saved size
        // 50, margin 10, red colours and colour background.
        PrayActivity again = (PrayActivity) AppHost.start(p.getIntent());
        // sp is taken from the old activity, whose size is now 50.
        size(again, 50, p.verseText.getTextSize() / 50);
        margin(again, 10);
        assertEquals(RED, again.verseText.getCurrentTextColor());
        assertEquals(RED, again.nextVerseText.getCurrentTextColor());
        assertEquals(RED, again.aboutText4.getCurrentTextColor());
        vis(View.GONE, again.backgroundImage);
        assertEquals(RED, ((ColorDrawable) again.rootLayout.getBackground()).getColor());
    }

    /**
     * Launches, waits 5 s for the pray buttons, types the rounds, and clicks track 1 or 2. It then
     * starts the intent MainActivity sent and returns the new screen.
     */
    private static PrayActivity open(String loop, boolean first) {
        MainActivity main = AppHost.launch();
        idle(5000);
        main.inputField.setText(loop);
        (first ? main.pray1Button : main.pray2Button).performClick();
        return (PrayActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Clicks select image and answers the content request with the given URI. The info view must
     * hide while the request is out and show again after the result, with backgroundBitmap as the
     * preview. Returns the dialog that follows.
     */
    private static AlertDialog pick(PrayActivity p, Uri uri) {
        p.selectImageButton.performClick();
        vis(View.INVISIBLE, p.infoView);
        Intent request = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(p).receiveResult(request, PrayActivity.RESULT_OK, new Intent().setData(uri));
        vis(View.VISIBLE, p.infoView);
        assertSame(p.backgroundBitmap, ((BitmapDrawable) p.backgroundImage.getDrawable()).getBitmap());
        idle(0); // ends running animations
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Each verse string's shown text is its second dash-separated piece. i + 1 must be in range
     * for the next verse.
     */
    private static void verses(PrayActivity p, int i) {
        String[] v = p.verses;
        assertEquals(v[i].split("-")[1], text(p.verseText));
        assertEquals(v[i + 1].split("-")[1], text(p.nextVerseText));
        assertEquals(p.getString(R.string.about2) + "\n" + (i + 1) + "/" + v.length, text(p.progressText));
    }

    /**
     * Verse size is the stored size × sp and next verse 0.9 of that, within 0.01 px.
     */
    private static void size(PrayActivity p, int size, float sp) {
        assertEquals(Integer.toString(size), read(p, p.textSizeKey));
        assertEquals(size * sp, p.verseText.getTextSize(), 0.01f);
        assertEquals(size * 0.9f * sp, p.nextVerseText.getTextSize(), 0.01f);
    }

    /**
     * The saved margin and the verse's actual top margin must agree.
     */
    private static void margin(PrayActivity p, int margin) {
        assertEquals(Integer.toString(margin), read(p, p.topMarginKey));
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) p.verseText.getLayoutParams()).topMargin);
    }

    private static void ok(PrayActivity p, int text) {
        alert(p, "#155724", text);
    }

    private static void alert(PrayActivity p, String color, int text) {
        vis(View.VISIBLE, p.alertView);
        assertEquals(p.getString(text), text(p.alertView));
        assertEquals(Color.parseColor(color), p.alertView.getCurrentTextColor());
    }

    private static void click(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    /**
     * Reads the value saved under the given key.
     */
    private static String read(PrayActivity p, String key) {
        return AppUtils.readFile(p, key);
    }

    /**
     * Resource id the drawable was created from, as Robolectric's shadow records it.
     */
    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void vis(int visibility, View view) {
        assertEquals(visibility, view.getVisibility());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
