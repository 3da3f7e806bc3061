/*
 * Content frame for a window panel that lets a WindowDelegate handle events first. Key events go
 * to the delegate before the normal dispatch. A touch-down more than 5 pixels outside the view's
 * bounds closes panel 0 through the same delegate.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DecorFrameLayout extends ContentFrameLayout {
    public final WindowDelegate delegate;

    public DecorFrameLayout(WindowDelegate delegate, theme.ThemedContext context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The frame's own dispatch runs only if the delegate returns false.
        return delegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            int i = -5;
            // With a width of 100, a touch at x 106 closes the panel and consumes the event, while
            // x 104 is passed on as usual.
            if (x < i || y < i || x > getWidth() + 5 || y > getHeight() + 5) {
                WindowDelegate delegate2 = this.delegate;
                delegate2.closePanel(delegate2.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resid) {
        // The resource id is resolved through DrawableLoader with this view's context rather than
        // by the superclass.
        setBackgroundDrawable(drawables.DrawableLoader.getDrawable(getContext(), resid));
    }
}
