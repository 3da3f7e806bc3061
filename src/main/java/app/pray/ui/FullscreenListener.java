package app.pray.ui;

import android.view.View;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public FullscreenListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int param) {
        var decorView = view;
        // 4 is SYSTEM_UI_FLAG_FULLSCREEN; when it is cleared, the 5894 flags are applied again.
        if ((param & 4) == 0) {
            decorView.setSystemUiVisibility(5894);
        }
    }
}
