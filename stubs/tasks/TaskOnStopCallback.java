// Small working replacement for the tasks library's stop callback: when the activity stops, every
// completion entry registered here is cancelled, so a stopped activity gets no result.
package tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.SupportLifecycleFragmentImpl;

public final class TaskOnStopCallback implements SupportLifecycleFragmentImpl.Callback {
    public final List<WeakReference<CompletionEntry>> listeners = new ArrayList<>();

    public TaskOnStopCallback(SupportLifecycleFragmentImpl fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<CompletionEntry> reference : listeners) {
                CompletionEntry entry = reference.get();
                if (entry != null) entry.cancel();
            }
            listeners.clear();
        }
    }
}
