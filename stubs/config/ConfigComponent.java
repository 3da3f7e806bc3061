// Small working replacement for the remote config's component: makes the app's default RemoteConfig.
package config;

import android.content.Context;

public final class ConfigComponent {
    public final Context context;
    private RemoteConfig defaultConfig;

    public ConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig getDefault() {
        if (defaultConfig == null) defaultConfig = new RemoteConfig(context);
        return defaultConfig;
    }
}
