package com.melverex.praise.guanyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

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
    private AppHost() {
    }

    public static void boot() {
        Context context = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"track_025_1", "track_025_2", "intro"}) {
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(lengthMillis(new File("src/main/res/raw/" + name + ".wav")), 0));
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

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
        boot();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        ShadowLooper.idleMainLooper(10500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return (MainActivity) start(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
