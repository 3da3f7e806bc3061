// Small working replacement: the presenter holding the menu item whose action view is expanded (or null).
package widget;

import menu.ExpandableMenuItem;

public final class ExpandedViewPresenter {
    public ExpandableMenuItem expandedItem;
}
