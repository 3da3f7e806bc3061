/*
 * Static helpers used across the activities, grouped around small text files in app-private
 * storage, full-screen setup, network checks and feedback to the user. The two readOrCreate
 * helpers build on readFile and writeFile and write a default the first time a file is missing. No
 * helper keeps state between calls.
 */
package app.pray.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import ui.BaseActivity;

import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public abstract class AppUtils extends BaseActivity {
    /**
     * Passed as the flags argument of adjustStreamVolume; 0 sets none of the AudioManager flags,
     * so no volume panel is shown.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Hides the status and navigation bars, lays the content out behind them, and keeps them
     * hidden after a swipe shows them for a moment.
     */
    public static final int SYSTEM_UI_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Returns the number stored in the file if it exists.
     * Create a new file holding 3 otherwise.
     */
    public static int readOrCreateInt(Context context, String fileName) {
        // The file lives in the app's private files directory, the same place openFileInput and
        // openFileOutput use.
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists())
            return Integer.parseInt(readFile(context, fileName));
        // A missing file is created holding 3, so the first read on a fresh install returns 3 and
        // later reads return whatever was last written.
        writeFile(context, fileName, "3");
        return 3;
    }

    /**
     * Returns the content of the file if it exists.
     * Create a new file otherwise.
     */
    public static String readOrCreateString(Context context, String fileName, String defaultValue) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return readFile(context, fileName);
        }
        // The default is written before it is returned, so the next call reads it from the file.
        writeFile(context, fileName, defaultValue);
        return defaultValue;
    }

    /**
     * Hide the system bars.
     */
    public static void hideSystemUi(Activity activity) {
        // hiding the status bar
        activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAGS);
        // Use listener to keep it hiding.
        View decorView = activity.getWindow().getDecorView();
        // The listener gets the same decor view, so it can apply SYSTEM_UI_FLAGS again whenever
        // the status bar returns.
        decorView.setOnSystemUiVisibilityChangeListener(
                new FullscreenListener(decorView));
    }

    /**
     * Android Check Internet Connection (WiFi or mobile)
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline; a network
        // still connecting counts as online.
        NetworkInfo info = conman != null ? conman.getActiveNetworkInfo() : null;
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Return the content of a text file.
     */
    public static String readFile(Context context, String filename) {
        String result = null;
        try {
            FileInputStream fis = context.openFileInput(filename);
            // The buffer is sized from available() and filled by a single read call; the bytes are
            // decoded with the platform default charset.
            byte[] inputBuffer = new byte[fis.available()];
            //noinspection ResultOfMethodCallIgnored
            fis.read(inputBuffer);
            fis.close();
            result = new String(inputBuffer);
        } catch (IOException e) {
            // On an IOException the error is printed and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Write a string to a file.
     */
    public static void writeFile(Context context, String filename, String content) {
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any existing content, so the file holds only the new string
            // afterwards.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
            // A failed write is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Show a custom alert in a text view.
     */
    public static void showAlert(PrayActivity activity, TextView alertBox, String type, String content) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadein_1000);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fadeout_1000);
        // Any other type keeps the box's current colors and only changes the text.
        switch (type) {
            case "success":
                alertBox.setTextColor(Color.parseColor("#155724"));
                alertBox.setBackgroundResource(R.drawable.alert_success);
                break;
            case "danger":
                alertBox.setTextColor(Color.parseColor("#721c24"));
                alertBox.setBackgroundResource(R.drawable.alert_danger);
                break;
            case "warning":
                alertBox.setTextColor(Color.parseColor("#856404"));
                alertBox.setBackgroundResource(R.drawable.alert_warning);
                break;
        }
        alertBox.setText(content);
        alertBox.setVisibility(View.VISIBLE);
        // The fade-out starts when the fade-in ends, and the alert stays faded out.
        AnimationSet alertAnimation = new AnimationSet(false);
        alertAnimation.addAnimation(fadeInAnimation);
        // Example: with a 1000 ms fade-in, the fade-out gets an offset of 1000 and runs from 1000
        // ms onward.
        fadeOutAnimation.setStartOffset(fadeInAnimation.getDuration());
        alertAnimation.addAnimation(fadeOutAnimation);
        alertAnimation.setFillAfter(true);
        alertBox.startAnimation(alertAnimation);
    }

    /**
     * Shows a short toast at the bottom, raised by an offset chosen from the screen size: 150 for
     * large screens, 350 for extra-large and 200 for every other size.
     */
    public static void showToast(Context context, String message) {
        int type = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        int offset = 200;
        switch (type) {
            case  Configuration.SCREENLAYOUT_SIZE_LARGE:
                offset = 150;
                break;
            case  Configuration.SCREENLAYOUT_SIZE_XLARGE:
                offset = 350;
                break;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The offset is the distance in pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, offset);
        toast.show();
    }

    /**
     * Return the font sizes to use for the current screen size.
     */
    public static int[] getScreenSizes() {
        // Reads the system resources rather than an activity's, so the size class comes from the
        // device configuration.
        int type = Resources.getSystem().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // All three cases fill all seven slots, so any index from 0 to 6 is set; small and normal
        // screens take the default branch.
        int[] fontSizes = new int[7];
        switch (type) {
            case  Configuration.SCREENLAYOUT_SIZE_LARGE:
                fontSizes[0] = 16;
                fontSizes[1] = 18;
                fontSizes[2] = 20;
                fontSizes[3] = 72;
                fontSizes[4] = 62;
                fontSizes[5] = 130;
                fontSizes[6] = 30;
                break;
            case  Configuration.SCREENLAYOUT_SIZE_XLARGE:
                fontSizes[0] = 18;
                fontSizes[1] = 20;
                fontSizes[2] = 22;
                fontSizes[3] = 92;
                fontSizes[4] = 82;
                fontSizes[5] = 180;
                fontSizes[6] = 36;
                break;
            default:
                fontSizes[0] = 12;
                fontSizes[1] = 14;
                fontSizes[2] = 16;
                fontSizes[3] = 42;
                fontSizes[4] = 62;
                fontSizes[5] = 92;
                fontSizes[6] = 22;
        }
        return fontSizes;
    }

    /**
     * Unmute the music stream.
     *
     * @param context current application
     */
    public static void raiseVolume(Context context) {
        // The music stream is unmuted, not raised step by step.
        Object audioManager = context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // requireNonNull throws NullPointerException when no audio service is returned, before the
        // cast and the call.
        Objects.requireNonNull(audioManager);
        ((AudioManager) audioManager).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, DEFAULT_FLAG);
    }
}
