// Stand-in for androidx.fragment's BackStackRecord: a transaction adding fragments to a manager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    public final FragmentManager mManager;
    private final List<Fragment> added = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    public BackStackRecord add(int containerId, Fragment fragment, String tag) {
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        added.add(fragment);
        return this;
    }

    /** Adds the fragments now; there is no saved state to lose here. */
    public void commitInternal(boolean allowStateLoss) {
        // androidx instead enqueues the transaction and returns a back-stack index.
        mManager.mAdded.addAll(added);
        added.clear();
    }
}
