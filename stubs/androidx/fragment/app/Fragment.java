// Stand-in for androidx.fragment's Fragment (whose members are package-private there): a headless
// fragment told of its activity's start and stop.
package androidx.fragment.app;

public class Fragment {
    public String mTag;
    public int mContainerId;
    public boolean mRemoving;

    public void onStart() {
    }

    public void onStop() {
    }
}
