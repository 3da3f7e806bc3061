/*
 * Robolectric tests of the app's ads: SDK start-up, the rewarded coin flow and its error dialogs,
 * and the app-open ad when the app comes back. Each test launches through AppHost and moves time
 * with idle, which runs the main looper forward by the given milliseconds.
 */
package com.melverex.praise.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;


import app.pray.ui.AdEventCallback;
import app.pray.ui.AppOpenAdManager;
import app.pray.ui.RewardedLoadCallback;
import ads.AppOpenAd;
import ads.LoadAdError;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import mobileads.AdsSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void adsStartOnceAndTellTheirListener() {
        // After launch, the settings manager has finished initializing and has no listeners left
        // waiting.
        AppHost.launch();
        AdsSettingsManager ads = AdsSettingsManager.getInstance();
        assertTrue(ads.initialized);
        assertFalse(ads.initializing);
        assertTrue(ads.listeners.isEmpty());
    }

    @Test
    public void rewardedVideoShowsAfterOneSecondAndAddsCoins() throws Exception {
        MainActivity main = AppHost.launch();
        idle(2000);
        main.coinsButton.performClick();
        // While the ad loads, the button shows the loading text and is disabled.
        assertEquals(main.getString(R.string.loading), main.coinsButton.getText().toString());
        assertFalse(main.coinsButton.isEnabled());
        idle(0);
        assertNotNull(main.rewardedAd);
        // At 900 ms the reward has not arrived yet. At the full second the ad is consumed and 5
        // coins are added, taking the stored count from 3 to 8.
        idle(900);
        assertFalse(main.coinsButton.isEnabled());
        idle(100);
        assertNull(main.rewardedAd);
        assertEquals("8", new String(Files.readAllBytes(new File(main.getFilesDir(), main.coinsText).toPath())));
        assertEquals("Coins 8", main.coinsButton.getText().toString());
        assertTrue(main.coinsButton.isEnabled());
        assertEquals("+5 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoErrorsOfferDialogsThatRestoreTheButton() {
        MainActivity main = AppHost.launch();
        idle(2000);
        // With no active network, the click shows the connect-internet dialog instead of loading.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.coinsButton.performClick();
        idle(0);
        assertDialog(main, R.string.connect_internet, R.string.try_again);
        main.coinsButton.performClick();
        // Error code 3 delivered straight to a new RewardedLoadCallback gives the generic error
        // dialog.
        new RewardedLoadCallback(main).onAdFailedToLoad(new LoadAdError(3));
        assertDialog(main, R.string.error_something, R.string.noted);
    }

    /**
     * Both error dialogs keep the button disabled until the positive button is clicked. The button
     * then shows the unchanged 3 coins and is enabled again.
     */
    private static void assertDialog(MainActivity main, int message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(message), shadowOf(dialog).getMessage().toString());
        assertEquals(main.getString(button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(main.coinsButton.isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Coins 3", main.coinsButton.getText().toString());
        assertTrue(main.coinsButton.isEnabled());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackThenExpires() {
        MainActivity main = AppHost.launch();
        AppOpenAdManager manager = ((MyOpenAds) main.getApplication()).appOpenManager;
        AppOpenAd ad = manager.appOpenAd;
        // The finished splash and the main screen stop, as on pressing Home.
        for (ActivityController<?> controller : AppHost.started) {
            controller.pause().stop();
        }
        // Stopping alone neither shows nor replaces the loaded ad.
        idle(1000);
        assertSame(ad, manager.appOpenAd);
        // Restarting the main screen shows the ad. It gets an AdEventCallback, the manager drops
        // its reference, showing is false, and AdState.appOpenAdShown is set.
        AppHost.started.get(1).restart().resume();
        assertTrue(ad.callbacks.fullScreenContentCallback instanceof AdEventCallback);
        assertNull(manager.appOpenAd);
        assertFalse(manager.showing);
        assertTrue(ads.AdState.appOpenAdShown);
        int[] done = {0};
        // With no ad held, showAd calls the callback on the next looper pass and starts no new
        // load.
        manager.showAd(main, () -> done[0]++);
        idle(0);
        assertEquals(1, done[0]);
        assertFalse(manager.loading);
        assertNull(manager.appOpenAd);

        manager.appOpenAd = ad;
        // While showing is true, showAd neither attaches a callback nor calls onComplete.
        manager.showing = true;
        ad.callbacks.fullScreenContentCallback = null;
        manager.showAd(main, () -> done[0]++);
        assertNull(ad.callbacks.fullScreenContentCallback);
        assertEquals(1, done[0]);

        // An ad exactly four hours old counts as unavailable; one minute younger, it is available.
        manager.loadTime = new Date().getTime() - 4 * 3600000L;
        assertFalse(manager.isAdAvailable());
        manager.loadTime += 60000;
        assertTrue(manager.isAdAvailable());
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
