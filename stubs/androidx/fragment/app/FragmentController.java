// Stand-in for androidx.fragment's FragmentController: the activity's link to its fragment host.
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}
