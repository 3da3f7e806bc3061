// Stand-in for a panel's menu; callers only hold it.
package menu;

public class PanelMenu {
}
