// Small working replacement for the remote config's parameter reader: the activated and defaults
// caches, and the listeners told when a key is read (the app adds none).
package config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class ParameterHandler {
    public final ConfigCache activatedCache, defaultsCache;
    public final List<BiConsumer<String, ConfigContainer>> listeners = new CopyOnWriteArrayList<>();

    public ParameterHandler(ConfigCache activated, ConfigCache defaults) {
        this.activatedCache = activated;
        this.defaultsCache = defaults;
    }

    /** The cache's container, or null when it holds none. */
    public static ConfigContainer getConfigsFromCache(ConfigCache cache) {
        return cache.read();
    }

    public void callListeners(ConfigContainer container, String key) {
        // Listeners run on the calling thread here, while the library's handler posts each call to
        // its executor.
        for (BiConsumer<String, ConfigContainer> listener : listeners) {
            listener.accept(key, container);
        }
    }
}
