// Small working replacement for an in-process broadcast registry: each receiver with its filter.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalBroadcastRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
}
