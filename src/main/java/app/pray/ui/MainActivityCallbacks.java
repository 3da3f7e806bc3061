/*
 * Handles two results for MainActivity. When the remote-config task succeeds, it reads the update
 * URL, the latest versionCode and the minimum SDK for this app's track. If the device is online,
 * it offers an update dialog, but only while AdState.updatePromptHandled is false. When a rewarded
 * ad pays out, it adds the amount to the coin count stored in a file and shows the new total on
 * the coins button.
 */
package app.pray.ui;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;

import logging.AdLog;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.R;

import java.text.MessageFormat;

import org.json.JSONException;

import ads.AdState;
import ads.OnUserEarnedRewardListener;
import ads.RemoteReward;
import ads.RewardItem;

import config.ConfigContainer;
import config.ParameterHandler;

import tasks.OnCompleteListener;
import tasks.Task;

public final class MainActivityCallbacks implements OnCompleteListener, OnUserEarnedRewardListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = activity;

        // Nothing below runs unless the task succeeded.
        if (!task.isSuccessful()) {
            return;
        }

        config.RemoteConfig remoteConfig = mainActivity.remoteConfig;
        // Example: with a track string of "2", the key is "rcUrlApp2"; the version and SDK keys
        // below are built the same way.
        String urlKey = "rcUrlApp" + mainActivity.getString(R.string.track);
        ParameterHandler handler = remoteConfig.parameterHandler;
        // The URL is looked up in the activated configs first, then the defaults, and falls back to
        // an empty string after a warning.
        ConfigContainer activated = ParameterHandler.getConfigsFromCache(handler.activatedCache);
        String val = null;
        if (activated != null) {
            try {
                // A key missing from the JSON throws JSONException, which is handled the same way
                // as an empty cache.
                val = activated.configs.getString(urlKey);
            } catch (JSONException e) {
                val = null;
            }
        }

        if (val != null) {
            // Listeners are told only when the activated value is used; no listener call is made
            // for a default or the empty fallback.
            handler.callListeners(ParameterHandler.getConfigsFromCache(handler.activatedCache), urlKey);
        } else {
            ConfigContainer defaults = ParameterHandler.getConfigsFromCache(handler.defaultsCache);
            if (defaults != null) {
                try {
                    val = defaults.configs.getString(urlKey);
                } catch (JSONException ignored) {
                    val = null;
                }
            }

            if (val == null) {
                Log.w(
                        "FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", urlKey)
                );
                val = "";
            }
        }

        String updateUrl = val;
        // The cast truncates toward zero, so 42.9 gives 42.
        int versionCode = (int) remoteConfig.getDouble("rcVersionCodeApp" + mainActivity.getString(R.string.track));

        int minSdkVersion = (int) remoteConfig.getDouble("rcMinSdkVersionApp" + mainActivity.getString(R.string.track));

        PackageInfo info = null;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nex) {
            nex.printStackTrace();
        }

        int installedVersionCode = info.versionCode;

        // This is the app's declared minimum SDK from ApplicationInfo, not the device's SDK level.
        int appMinSdkVersion = mainActivity.getApplicationContext().getApplicationInfo().minSdkVersion;

        // Offline, no prompt is shown and updatePromptHandled stays unchanged, so a later
        // successful fetch can still offer it.
        if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // The prompt appears only when the app's minSdkVersion meets the configured one, the
            // configured versionCode is higher than the installed one, and the prompt has not been
            // handled yet.
            if (appMinSdkVersion >= minSdkVersion
                    && versionCode > installedVersionCode
                    && !AdState.updatePromptHandled) {
                // Example: installed versionCode 5 with a configured 6 prompts once, provided the
                // app's minSdkVersion is not below the configured one; a configured 5 does not
                // prompt, since the check is strictly greater. The flag is set before the dialog
                // appears, so a second completion while it is open shows no second dialog.
                AdState.updatePromptHandled = true;

                new AlertDialog.Builder(mainActivity, R.style.dialogYellow)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(mainActivity.getString(R.string.update_title))
                        .setMessage(mainActivity.getString(R.string.update_message))
                        .setCancelable(false)
                        .setPositiveButton(mainActivity.getString(R.string.update),
                                new UpdateDialogListener(mainActivity, updateUrl))
                        .setNegativeButton(mainActivity.getString(R.string.later), new DismissListener())
                        .show();
            }
        }

    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MainActivity mainActivity = activity;
        // A missing reward or a RemoteException from getAmount() credits 0 coins.
        int amount = 0;

        RemoteReward item = rewardItem.reward;
        if (item != null) {
            try {
                amount = item.getAmount();
            } catch (RemoteException e) {
                AdLog.warn("Could not forward getAmount to RewardItem", e);
                amount = 0;
            }
        } else {
            amount = 0;
        }

        // Stored on the activity so the value outlives this call.
        mainActivity.rewardAmount = amount;
        // The total is re-read from the file rather than taken from coins. Example: a file holding
        // 3 and a reward of 10 gives 13, which is written back and shown as "Coins 13"; a missing
        // file first becomes 3.
        mainActivity.coins = AppUtils.readOrCreateInt(mainActivity, mainActivity.coinsText) + mainActivity.rewardAmount;
        AppUtils.writeFile(mainActivity, mainActivity.coinsText, Integer.toString(mainActivity.coins));
        mainActivity.coinsButton.setText(MessageFormat.format("Coins {0}", mainActivity.coins));
    }
}
