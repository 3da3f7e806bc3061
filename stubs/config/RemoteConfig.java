// Small working replacement for the remote config client: a background executor, the fetch handler,
// and the parameter reader over the activated and defaults caches.
package config;

import android.content.Context;

import concurrent.BackgroundExecutor;


import fetch.FetchHandler;

public final class RemoteConfig {
    public final BackgroundExecutor executor = new BackgroundExecutor();
    public final FetchHandler fetchHandler;
    public final ParameterHandler parameterHandler;

    public RemoteConfig(Context context) {
        fetchHandler = new FetchHandler(context, new ConfigCache(context, "remote_config_fetched.json", executor), executor);
        parameterHandler = new ParameterHandler(new ConfigCache(context, "remote_config_activated.json", executor),
                new ConfigCache(context, "remote_config_defaults.json", executor));
    }

    /** The key's value as a double: the activated one, else the default, else 0. */
    public double getDouble(String key) {
        ConfigContainer activated = ParameterHandler.getConfigsFromCache(parameterHandler.activatedCache);
        Double value = doubleOf(activated, key);
        if (value != null) {
            parameterHandler.callListeners(activated, key);
            return value;
        }
        value = doubleOf(ParameterHandler.getConfigsFromCache(parameterHandler.defaultsCache), key);
        return value != null ? value : 0;
    }

    private static Double doubleOf(ConfigContainer container, String key) {
        if (container == null || !container.configs.has(key)) return null;
        try {
            return Double.valueOf(container.configs.optString(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
