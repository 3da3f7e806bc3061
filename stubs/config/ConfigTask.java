// Small working replacement for the remote config's settings step: kind 0 (the only one) stores the
// settings' minimum fetch interval in the fetch metadata.
package config;

import java.util.concurrent.Callable;

public final class ConfigTask implements Callable<Object> {
    public final RemoteConfig config;
    public final int kind;
    public final FetchSettings settings;

    public ConfigTask(RemoteConfig config, int kind, FetchSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Only the minimum interval is stored here, while the library's settings step also stores
        // the fetch timeout.
        config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .commit();
        return null;
    }
}
