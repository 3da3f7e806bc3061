// Small working replacement for the support library's fragment-hosting activity: the base of the
// app's activities; hands its start and stop to its fragments.
package ui;

import android.app.Activity;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

public class BaseActivity extends Activity {
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback());

    @Override
    protected void onStart() {
        super.onStart();
        // Only start and stop reach the fragments here, while FragmentActivity also passes on
        // create, resume, pause and destroy.
        mFragments.mHost.mFragmentManager.dispatchStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.mHost.mFragmentManager.dispatchStop();
    }
}
