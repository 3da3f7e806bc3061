/*
 * Resets MainActivity's input when the keyboard's Done action fires. Returning false leaves the
 * event unconsumed, so the default handling, such as closing the keyboard, still runs.
 */
package app.pray.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melverex.praise.guanyin.MainActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public EditorActionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.resetInputValue();
        }
        return false;
    }
}
