// Stand-in for a panel's list menu presenter; callers only hold it.
package menu;

public class PanelMenuPresenter {
}
