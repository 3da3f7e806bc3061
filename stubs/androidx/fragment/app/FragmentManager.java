// Stand-in for androidx.fragment's FragmentManager: the added fragments, found by tag, told of the
// activity's start and stop.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final List<Fragment> mAdded = new ArrayList<>();

    public Fragment findFragmentByTag(String tag) {
        // Oldest match wins; androidx checks newest added first, then active ones.
        for (Fragment fragment : mAdded) {
            if (tag != null && tag.equals(fragment.mTag)) return fragment;
        }
        return null;
    }

    public void dispatchStart() {
        for (Fragment fragment : new ArrayList<>(mAdded)) fragment.onStart();
    }

    public void dispatchStop() {
        for (Fragment fragment : new ArrayList<>(mAdded)) fragment.onStop();
    }
}
