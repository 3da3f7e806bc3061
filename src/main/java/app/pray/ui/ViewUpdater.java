/*
 * Runnable for MainActivity that either shows the coins button (kind 0) or enables both pray
 * buttons (any other kind); it touches views, so it must run on the UI thread.
 */
package app.pray.ui;

import android.view.View;

import com.melverex.praise.guanyin.MainActivity;

public final class ViewUpdater implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ViewUpdater(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.coinsButton.setVisibility(View.VISIBLE);
                break;
            default:
                activity.pray1Button.setEnabled(true);
                activity.pray2Button.setEnabled(true);
        }
    }
}
