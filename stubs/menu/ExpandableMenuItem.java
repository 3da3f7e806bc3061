// Small working replacement for a menu item with an action view that can be collapsed.
package menu;

public class ExpandableMenuItem {
    public boolean expanded;

    /** Collapses the action view; true if it was expanded. */
    public boolean collapseActionView() {
        boolean was = expanded;
        expanded = false;
        return was;
    }
}
