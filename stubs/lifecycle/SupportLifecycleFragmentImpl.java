// Small working replacement for the services SDK's lifecycle fragment: one per activity, holding
// callbacks by tag that are told when the activity stops.
package lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SupportLifecycleFragmentImpl extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<SupportLifecycleFragmentImpl>> fragmentsByActivity =
            new WeakHashMap<>();

    public interface Callback {
        void onStop();
    }

    public final Map<String, Callback> callbacks = new HashMap<>();

    public <T> T getCallbackOrNull(Class<T> type, String tag) {
        return type.cast(callbacks.get(tag));
    }

    public void addCallback(String tag, Callback callback) {
        callbacks.put(tag, callback);
    }

    @Override
    public void onStop() {
        // Only stop reaches the callbacks here, while the SDK's fragment also passes on create,
        // start, resume and destroy.
        for (Callback callback : callbacks.values()) callback.onStop();
    }
}
