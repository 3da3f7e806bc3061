// Small working replacement for the remote config's parameter reader: the activated (c) and
// defaults (d) caches, and the listeners told when a key is read (the app adds none).
package d4;

import config.ConfigCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class i_2 {
    public final ConfigCache c, d;
    public final List<BiConsumer<String, c_2>> listeners = new CopyOnWriteArrayList<>();

    public i_2(ConfigCache activated, ConfigCache defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The cache's container, or null when it holds none. */
    public static c_2 b(ConfigCache cache) {
        return cache.read();
    }

    public void a(c_2 container, String key) {
        for (BiConsumer<String, c_2> listener : listeners) {
            listener.accept(key, container);
        }
    }
}
