// Stand-in for androidx.fragment's FragmentHostCallback: holds the activity's fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager = new FragmentManager();
}
