// Small working replacement for the remote config's settings and their builder in one class.
package config;

import fetch.FetchHandler;

public final class FetchSettings {
    /** In seconds. */
    public long minimumFetchInterval = FetchHandler.defaultFetchInterval;

    public FetchSettings() {
    }

    public FetchSettings(FetchSettings builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
