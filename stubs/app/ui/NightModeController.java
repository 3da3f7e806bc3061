// Stand-in for the night-mode controller that EventReceiver kind 0 asks to update.
package app.ui;

public interface NightModeController {
    void update();
}
