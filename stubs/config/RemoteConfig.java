// Small working replacement for the remote config client: a background executor, the fetch handler,
// and the parameter reader over the activated and defaults caches.
package config;

import android.content.Context;

import concurrent.BackgroundExecutor;

import d4.c_2;
import d4.i_2;

import fetch.FetchHandler;

public final class RemoteConfig {
    public final BackgroundExecutor executor = new BackgroundExecutor();
    public final FetchHandler fetchHandler;
    public final i_2 f;

    public RemoteConfig(Context context) {
        fetchHandler = new FetchHandler(context, new ConfigCache(context, "remote_config_fetched.json", executor), executor);
        f = new i_2(new ConfigCache(context, "remote_config_activated.json", executor),
                new ConfigCache(context, "remote_config_defaults.json", executor));
    }

    /** The key's value as a double: the activated one, else the default, else 0. */
    public double a(String key) {
        c_2 activated = i_2.b(f.c);
        Double value = doubleOf(activated, key);
        if (value != null) {
            f.a(activated, key);
            return value;
        }
        value = doubleOf(i_2.b(f.d), key);
        return value != null ? value : 0;
    }

    private static Double doubleOf(c_2 container, String key) {
        if (container == null || !container.b.has(key)) return null;
        try {
            return Double.valueOf(container.b.optString(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
