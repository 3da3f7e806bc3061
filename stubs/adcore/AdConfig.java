// Stand-in for the ads SDK's configuration: no network, no real ads.
package adcore;

import android.content.Context;

import mobileads.ClientSettings;

public final class AdConfig {
    public static final String initThreadFlag = "init_thread";

    /** Sets the flags to their defaults: no settings are downloaded, so initialization stays on the calling thread. */
    public static void initialize(Context context) {
        ClientSettings.instance.flags.put(initThreadFlag, Boolean.FALSE);
    }
}
