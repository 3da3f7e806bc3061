package app.pray.ui;

import android.view.View;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public FullscreenListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int param) {
        // When the status bar shows again, the flags that hide the system bars are applied again.
        if ((param & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(AppUtils.SYSTEM_UI_FLAGS);
        }
    }
}
