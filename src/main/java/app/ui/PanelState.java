/*
 * Mutable record of a single window panel, keyed by its feature id, holding its views, menu
 * objects and open, prepared and handled flags. A WindowDelegate hands these out per id, and the
 * decor frame closes the one for id 0. Only featureId and isInExpandedMode are set here; all other
 * fields keep Java defaults until filled in.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import menu.PanelMenu;
import menu.PanelMenuPresenter;
import theme.ThemedContext;

public final class PanelState {
    public int background;
    public Bundle frozenMenuState;
    public int iconResId;
    public int windowAnimations;
    public int featureId;
    public DecorFrameLayout decorView;
    public View shownPanelView;
    public View createdPanelView;
    public PanelMenuPresenter listMenuPresenter;
    public PanelMenu menu;
    public ThemedContext menuContext;
    public boolean isInExpandedMode;
    public boolean refreshMenuContent;
    public boolean isOpen;
    public boolean isPrepared;
    public boolean isHandled;

    public PanelState(int featureId) {
        this.featureId = featureId;
        this.isInExpandedMode = false;
    }
}
