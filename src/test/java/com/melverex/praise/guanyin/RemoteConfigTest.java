/*
 * Robolectric tests of the remote-config update prompt. A local ConfigServer serves a JSON file
 * holding a link, a version code and a minimum SDK, and the app is launched through AppHost. Each
 * test then waits on the config's executor before it checks the latest AlertDialog, the activities
 * started and the server's request count. serve rewrites one temp file and starts the server only
 * once, so a test can change the served values between launches. stopServer tears both down after
 * every test. Every launch must pass through settle, because the fetch runs on a background
 * executor and its effects appear only after that executor drains.
 */
package com.melverex.praise.guanyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import config.ConfigComponent;

import core.CoreApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * The link the served config carries; the positive button must start a view intent for exactly
     * this string.
     */
    private static final String URL = "https://example.com/new-app";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by the first serve call and reused by later ones in the same test; it stays null in
     * a test that serves nothing before launching.
     */
    private ConfigServer server;
    private Path file;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop();
        if (file != null) Files.delete(file);
    }

    /**
     * All three values are written as JSON strings, e.g. serve(2, 21) writes
     * "rcVersionCodeApp1":"2" and "rcMinSdkVersionApp1":"21"; calls after the first only rewrite
     * the file the running server was given.
     */
    private void serve(int versionCode, int minSdk) throws Exception {
        if (file == null) file = Files.createTempFile("rctest", ".json");
        Files.writeString(file, "{\"rcUrlApp1\":\"" + URL + "\",\"rcVersionCodeApp1\":\"" + versionCode
                + "\",\"rcMinSdkVersionApp1\":\"" + minSdk + "\"}");
        if (server == null) {
            // The port is fixed, so stopServer must stop each test's server before the next test
            // starts one on the same port.
            server = new ConfigServer(file, 8765);
            server.start();
        }
    }

    private static MainActivity settle(MainActivity main) throws InterruptedException {
        // Fails the test if the config executor still has a queued or running job after 5000 ms,
        // so nothing is asserted while a fetch is in flight.
        assertTrue(main.remoteConfig.executor.awaitIdle(5000));
        MainScreenTest.idle(0);
        return main;
    }

    /** A fresh install: the app's files (and so the remote-config caches) cleared, a new process. */
    private void freshLaunch() throws InterruptedException {
        // ConfigCache keeps its files in this directory, so deleting them makes the next launch
        // start without a fetched or activated container.
        for (File f : app.getFilesDir().listFiles()) f.delete();
        CoreApp.initializeApp(app);
        settle(AppHost.launch());
    }

    @Test
    public void updateDialogOpensTheLinkInANewTask() throws Exception {
        // Version code 2 with minimum SDK 21 is the served case that must show the dialog; the
        // last test shows that version code 1 or minimum SDK 22 must not.
        serve(2, 21);
        MainActivity main = settle(AppHost.launch());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreenTest.idle(0);
        assertFalse(dialog.isShowing());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(URL, link.getDataString());
        // Checked as a bit, not by equality, so other flags may also be set.
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void laterClosesTheDialogForTheRestOfTheProcessAndTheFetchIsCached() throws Exception {
        serve(2, 21);
        MainActivity main = settle(AppHost.launch());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainScreenTest.idle(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A second launch in the same process must leave the dismissed dialog as the latest one
        // and send no second request.
        settle(AppHost.launch());
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertEquals(1, server.requests.get());
    }

    @Test
    public void stoppedActivityGetsNothingAndTheActivatedConfigSurvivesARestart() throws Exception {
        serve(2, 21);
        // The default config's executor is reached through CoreApp's components, so it exists
        // before any activity does and the blocking job can be queued first.
        AppHost.boot();
        // Holds the config's executor so the result cannot arrive before the stop.
        CountDownLatch hold = new CountDownLatch(1);
        ((ConfigComponent) CoreApp.getInstance().components.get(ConfigComponent.class)).getDefault().executor
                .execute(() -> {
                    try {
                        hold.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                });
        ActivityController<MainActivity> stopped = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is paused and stopped while the held executor keeps the fetch result back,
        // so the result arrives only after the stop.
        stopped.pause().stop();
        hold.countDown();
        settle(stopped.get());
        assertEquals(1, server.requests.get());
        assertNull(ShadowAlertDialog.getLatestDialog());

        // A new process whose files are kept: the dialog must come from the activated cache, since
        // the request count stays 1.
        CoreApp.initializeApp(app);
        settle(AppHost.launch());
        assertEquals(1, server.requests.get());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noDialogWhenServerDownNotNewerSdkTooLowOrOffline() throws Exception {
        // No server exists yet, so this launch's fetch has nothing to reach and no dialog may
        // appear.
        settle(AppHost.launch());
        serve(1, 21);
        freshLaunch();
        serve(2, 22);
        freshLaunch();
        serve(2, 21);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        freshLaunch();
        // Three requests across the three freshLaunch calls, the offline one included; the launch
        // before serve had no server to count it.
        assertEquals(3, server.requests.get());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
