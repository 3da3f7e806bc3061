/*
 * Drives the splash and main screens through AppHost and steps the paused main looper with idle to
 * check timing and behaviour. It covers the splash countdown surviving a pause, the delayed coins
 * and pray buttons, the round count feeding both durations and the prayer intent, and double back
 * to exit. It also covers the outgoing link intents, the offline coins dialog, and the app open ad
 * loaded on coming to the foreground. Tests read the activities' fields directly, and idle is
 * shared with PrayScreenTest.
 */
package com.melverex.praise.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void splashKeepsRemainingTimeAcrossPause() throws InterruptedException {
        // boot is called directly because the splash is built here rather than through launch.
        AppHost.boot();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash counts its time on the wall clock.
        Thread.sleep(1000);
        splash.pause();
        // After at least one second of wall time, the remainder is positive and at most 9500 ms.
        long left = splash.get().remainingMillis;
        assertTrue(left > 0 && left <= 9500);
        // Twenty seconds of looper time while paused start nothing: the countdown holds while
        // paused.
        idle(20000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        // Frames move the looper's clock on by a few milliseconds at a time.
        idle(left - 100);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Nothing had started 100 ms short of left, and 200 ms more passes it. The handover is
        // therefore timed from resume using the stored remainder.
        idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void coinsButtonAppearsAt2sAndPrayButtonsEnableAt5s() {
        MainActivity main = AppHost.launch();
        // setup() ran a frame or two since onCreate posted them.
        idle(1900);
        assertEquals(View.INVISIBLE, main.coinsButton.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, main.coinsButton.getVisibility());
        idle(2900);
        assertFalse(main.pray1Button.isEnabled());
        idle(100);
        assertTrue(main.pray1Button.isEnabled() && main.pray2Button.isEnabled());
    }

    @Test
    public void repeatCountSetsBothDurations() {
        MainActivity main = AppHost.launch();
        // Three rounds multiply both lengths: 3 × 2:30 = 7:30 and 3 × 2:00 = 6:00.
        main.inputField.setText("3");
        assertEquals("[" + main.getString(R.string.pray1) + " = 0:07:30]", main.length1View.getText().toString());
        assertEquals("[" + main.getString(R.string.pray2) + " = 0:06:00]", main.length2View.getText().toString());
        // An empty field leaves the last durations in place rather than falling back to one round.
        main.inputField.setText("");
        assertEquals("[" + main.getString(R.string.pray1) + " = 0:07:30]", main.length1View.getText().toString());
        // 20000 × 150 s = 3,000,000 s = 833 h 20 min, so hours run past 24 without wrapping.
        main.inputField.setText("20000");
        assertEquals("[" + main.getString(R.string.pray1) + " = 833:20:00]", main.length1View.getText().toString());
    }

    @Test
    public void inputIsNormalizedAndPrayButtonsStartPrayer() {
        MainActivity main = AppHost.launch();
        main.inputField.setText("");
        // Done on an empty field writes 1.
        main.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", main.inputField.getText().toString());
        // Surrounding spaces and leading zeros are stripped.
        main.inputField.setText(" 007 ");
        main.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("7", main.inputField.getText().toString());
        main.inputField.setText("0");
        // Back before the keyboard closes also normalizes: 0 becomes 1.
        main.inputField.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("1", main.inputField.getText().toString());
        // An eleven-digit value, beyond int range, falls back to 1 through either path.
        main.inputField.setText("99999999999");
        main.inputField.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("1", main.inputField.getText().toString());
        main.inputField.setText("99999999999");
        main.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", main.inputField.getText().toString());

        // Waits until the pray buttons are enabled at 5 s.
        idle(5000);
        // The loop extra carries the normalized count (05 is sent as 5), and the track extra names
        // the button pressed.
        main.inputField.setText("05");
        main.pray1Button.performClick();
        assertTrue(main.isFinishing());
        Intent pray = shadowOf(main).getNextStartedActivity();
        assertEquals(PrayActivity.class.getName(), pray.getComponent().getClassName());
        assertEquals("5", pray.getStringExtra("loop"));
        assertEquals("1", pray.getStringExtra("track"));
        // An empty field is sent as loop 1.
        main.inputField.setText("");
        main.pray2Button.performClick();
        pray = shadowOf(main).getNextStartedActivity();
        assertEquals("1", pray.getStringExtra("loop"));
        assertEquals("2", pray.getStringExtra("track"));
    }

    @Test
    public void backTwiceLeavesAndTheFirstPressOnlyWarns() {
        MainActivity main = AppHost.launch();
        // The first press only shows the exit toast.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Robolectric does not destroy a finishing activity by itself. The newest controller is
        // the MainActivity launch started, and taking it through destroy must leave both players
        // in END.
        AppHost.started.get(AppHost.started.size() - 1).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.player1).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.player2).getState());
    }

    @Test
    public void linksStartTheirIntents() {
        MainActivity main = AppHost.launch();
        // Store details path for this package, shared by the rating and share checks.
        String store = "details?id=" + main.getPackageName();
        main.shopButton.performClick();
        // The shop and ads buttons both open the store's developer page over https.
        assertTrue(nextUri(main).startsWith("https://play.google.com/store/apps/developer"));
        main.adsButton.performClick();
        assertTrue(nextUri(main).startsWith("https://play.google.com/store/apps/developer"));
        main.findViewById(R.id.idFanpage).performClick();
        assertTrue(nextUri(main).startsWith("https://www.facebook.com/"));
        main.findViewById(R.id.idRating).performClick();
        // Without activity checks, rating opens the market URI directly.
        assertEquals("market://" + store, nextUri(main));
        main.findViewById(R.id.idShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share goes through a chooser whose EXTRA_INTENT holds text ending with the https store
        // link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + store));

        // A browser is registered for the http store page and activity checks are switched on, so
        // an intent with no handler fails. Rating must then open the http page instead of the
        // market URI.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + store));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.idRating).performClick();
        assertEquals(web.getData().toString(), nextUri(main));

    }

    @Test
    public void offlineCoinsButtonExplainsAndRebindsWhenOnline() {
        AppHost.boot();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = AppHost.launch();
        // Offline, the coins button carries backListener instead of clickListener.
        assertSame(main.backListener, shadowOf(main.coinsButton).getOnClickListener());
        main.coinsButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The device goes online before the dialog's positive button is pressed. Once the looper
        // runs, the button is rebound to clickListener.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertSame(main.clickListener, shadowOf(main.coinsButton).getOnClickListener());
    }

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAd() {
        MainActivity main = AppHost.launch();
        // The splash's start brought the process to the foreground: no ad yet, so one was loaded.
        assertNotNull(((MyOpenAds) main.getApplication()).appOpenManager.appOpenAd);
    }

    /**
     * Takes the next started intent off the activity's shadow. A missing intent throws, failing
     * the test.
     */
    private static String nextUri(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    /**
     * Moves the paused main looper's clock on by millis and runs everything due by then; 0 runs
     * only what is already due.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
