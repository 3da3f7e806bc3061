// Stand-in for the ads SDK's request builder, also used as the lifecycle method-call logger.
package support;

import java.util.HashMap;
import java.util.Map;

public final class CallRegistry {
    // Name -> value; MyOpenAds_LifecycleAdapter keeps a bit mask per method name here.
    public final Map<String, Object> entries = new HashMap<>();

    public CallRegistry(int kind) {
    }
}
