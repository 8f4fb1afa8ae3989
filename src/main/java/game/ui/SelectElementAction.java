// SelectElementAction: the list screen's select key (MenuScreen's centre button): the selected row goes to
// onSelect, as its twin's SelectElementCommand does
package game.ui;

public class SelectElementAction implements Command2 {
    private final MenuScreen owner;

    public SelectElementAction(MenuScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        if (MenuScreen.selectedIndex < owner.items.size()) {
            owner.onSelect(owner.items.elementAt(MenuScreen.selectedIndex));
        }
    }
}
