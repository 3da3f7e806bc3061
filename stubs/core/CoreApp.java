// Small working replacement for the services SDK's app object: the default app, made at process
// start by CoreAppInitializer, and its components (the remote config's).
package core;

import android.content.Context;

import config.ConfigComponent;

import java.util.HashMap;
import java.util.Map;

public final class CoreApp {
    private static CoreApp defaultApp;

    public final Map<Class<?>, Object> components = new HashMap<>();
    private volatile boolean deleted;

    private CoreApp(Context context) {
        components.put(ConfigComponent.class, new ConfigComponent(context));
    }

    /** Makes a new default app (the old one is deleted); its components read the app's files anew. */
    public static synchronized CoreApp initializeApp(Context context) {
        // A second call replaces the default app here, while the SDK's initializeApp(Context)
        // returns the existing default app.
        clearDefault();
        return defaultApp = new CoreApp(context.getApplicationContext());
    }

    /** Deletes the default app, as before process start. */
    public static synchronized void clearDefault() {
        if (defaultApp != null) defaultApp.deleted = true;
        defaultApp = null;
    }

    public static synchronized CoreApp getInstance() {
        if (defaultApp == null) throw new IllegalStateException("Default CoreApp is not initialized in this process");
        return defaultApp;
    }

    public void ensureActive() {
        if (deleted) throw new IllegalStateException("CoreApp was deleted");
    }
}
