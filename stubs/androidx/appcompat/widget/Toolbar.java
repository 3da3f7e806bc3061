// Stand-in for appcompat's Toolbar (not on the class path): a FrameLayout with its expanded-view
// presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import widget.ExpandedViewPresenter;

/**
 * appcompat's Toolbar extends ViewGroup directly.
 */
public class Toolbar extends FrameLayout {
    public ExpandedViewPresenter expandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }
}
