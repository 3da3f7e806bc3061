// Stand-in for the window delegate that DecorFrameLayout hands key events and panel closing to.
package app.ui;

import android.view.KeyEvent;

public interface WindowDelegate {
    boolean dispatchKeyEvent(KeyEvent event);

    void closePanel(PanelState panel, boolean doCallback);

    PanelState getPanelState(int featureId);
}
