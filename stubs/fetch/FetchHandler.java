// Small working replacement for the remote config's fetch handler: the fetched-config cache, the
// fetch metadata (settings, last fetch time) and the server URL, the app's string remote_config_url.
package fetch;

import android.content.Context;
import android.content.SharedPreferences;

import config.ConfigCache;

import java.util.concurrent.Executor;

public final class FetchHandler {
    /** 12 hours, in seconds. */
    public static final long defaultFetchInterval = 43200L;

    public final Metadata metadata;
    public final ConfigCache cacheClient;
    public final Executor executor;
    public final String configUrl;

    public FetchHandler(Context context, ConfigCache cacheClient, Executor executor) {
        metadata = new Metadata(context.getSharedPreferences("remote_config_fetch_metadata", Context.MODE_PRIVATE));
        this.cacheClient = cacheClient;
        this.executor = executor;
        int id = context.getResources().getIdentifier("remote_config_url", "string", context.getPackageName());
        configUrl = id != 0 ? context.getString(id) : null;
    }

    public static final class Metadata {
        public final SharedPreferences prefs;

        public Metadata(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
