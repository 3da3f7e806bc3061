// Small working replacement for the services SDK's start-up hook: an androidx.startup Initializer,
// named in the manifest's InitializationProvider, that makes the default CoreApp.
package core;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class CoreAppInitializer implements Initializer<CoreApp> {
    @Override
    public CoreApp create(Context context) {
        // This starts through androidx.startup, while the SDK's own start-up hook is a content
        // provider.
        return CoreApp.initializeApp(context);
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
