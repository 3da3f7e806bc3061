/*
 * Boots the app under Robolectric for the tests and puts process-wide state back to a fresh start
 * between them. HostApplication calls newProcess while each test's application attaches.
 * newProcess detaches the previous application from the shared process lifecycle and zeroes the
 * lifecycle owner, the androidx.startup singleton and the ad flags. boot registers the raw tracks'
 * lengths with ShadowMediaPlayer and runs the startup provider, and launch chains boot, the
 * launcher intent and ten and a half seconds of main looper time into the MainActivity the splash
 * asks for. Every activity started through start is kept in started, which newProcess clears, so a
 * test can later drive the newest controller through pause, stop and destroy.
 */
package com.melverex.praise.guanyin;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import mobileads.AdsSettingsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in Robolectric as a device would: the manifest's providers first, the raw
 * tracks' lengths read from the files themselves (the host's stand-in for decoding them), then the
 * launcher activity from the manifest, whose splash hands over to the main screen.
 */
public final class AppHost {
    /**
     * The application passed to the last newProcess call. The ProcessLifecycleOwner singleton
     * stays loaded across tests, so the next call needs this to detach the old application from
     * it.
     */
    private static Application previous;
    /** The activities started through this host, in order, with their controllers. */
    public static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Only static members; never instantiated.
     */
    private AppHost() {
    }

    /** Sets what a new process starts with; HostApplication calls it before the app's onCreate. */
    static void newProcess(Application app) {
        // Robolectric makes a new application for each test but keeps the classes loaded: the
        // process lifecycle and androidx.startup start afresh (the providers then build their
        // components again), and so do the shared flags.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, and the cast lets the test set
        // its state directly.
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        // On the first test there is no previous application. Later, the old one is removed so it
        // no longer hears the shared owner's events alongside the new application.
        if (previous != null) {
            registry.removeObserver((MyOpenAds) previous);
        }
        // Recorded so the next test's call can detach this application.
        previous = app;
        // Back to CREATED with the counters and flags below at the values a new owner holds. The
        // next activity start then moves the process to the foreground again, as on a real cold
        // start.
        registry.setCurrentState(Lifecycle.State.CREATED);
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        set(null, "sInstance", null);
        // The ads manager is also a process-wide singleton. Its flags go back to not initialized
        // and its service is dropped, as if it had never started.
        AdsSettingsManager adsManager = AdsSettingsManager.getInstance();
        adsManager.initializing = false;
        adsManager.initialized = false;
        adsManager.service = null;
        // Without this, started.get(started.size() - 1) could return a controller from the
        // previous test.
        started.clear();
        // These ad flags are static, so they return to their starting values: prompt not handled,
        // no app open ad shown, ads on. PrayScreenTest.infoLabelsAndCoins relies on adsEnabled
        // starting true.
        ads.AdState.updatePromptHandled = false;
        ads.AdState.appOpenAdShown = false;
        ads.AdState.adsEnabled = true;
    }

    /**
     * Must run before any activity is built. launch calls it, and tests that build the splash
     * themselves call it first.
     */
    public static void boot() {
        Application context = RuntimeEnvironment.getApplication();
        // Animations off, as a device's developer option sets them, so the clock moves only as a
        // test says.
        ValueAnimator.setDurationScale(0f);
        // Only these three raw tracks get media info. A player opened on any other raw resource
        // has none registered in the shadow.
        for (String name : new String[] {"track_025_1", "track_025_2", "intro"}) {
            // getIdentifier maps the resource name to its numeric id. The shadow's key is then the
            // android.resource URI carrying that id.
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            // MediaInfo takes the duration and then the preparation delay; the delay is 0, so
            // prepare needs no looper time. The WAV path is relative to the working directory, so
            // the tests must run from the module directory.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(lengthMillis(new File("src/main/res/raw/" + name + ".wav")), 0));
        }
        // Runs androidx.startup's InitializationProvider, which starts the manifest's initializers
        // as the system does before the first activity.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /**
     * Writes a private field by reflection. With an owner, the field must be declared by the
     * owner's own class, because getDeclaredField does not search superclasses. With a null owner,
     * the field is a static one of AppInitializer. A missing or renamed field becomes an
     * IllegalStateException, so the test fails at once.
     */
    private static void set(Object owner, String name, Object value) {
        try {
            Field field = (owner == null ? AppInitializer.class : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Length in whole milliseconds from the WAV header: frames × 1000 / frame rate, truncated. For
     * example, 6,615,000 frames at 44,100 per second gives 150,000 ms. The product is taken in
     * long so it cannot overflow int, and the float rate is cast to long before dividing. A
     * missing file, an unreadable header or a zero rate is rethrown with the file's name.
     */
    public static int lengthMillis(File wav) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(wav);
            return (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + wav, e);
        }
    }

    /** Launches the manifest's launcher activity and lets the splash hand over. */
    public static MainActivity launch() {
        // boot first, so media lengths and startup components exist before the splash's onCreate.
        boot();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry, resolved the way a home screen resolves it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // 10.5 s of looper time. splashKeepsRemainingTimeAcrossPause shows the splash waits at
        // most that long in all.
        ShadowLooper.idleMainLooper(10500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Robolectric records the splash's startActivity but does not run it, so the intent is
        // taken from the splash's shadow and started here. The cast fails if the handover named
        // anything other than MainActivity.
        return (MainActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component, or this throws. A class that is not an
            // Activity fails asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the intent, so getIntent returns it. reopenAppliesSettings restarts a
            // screen from that intent.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            // setup takes the activity through create, start, postCreate, resume and visible
            // before returning it.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
