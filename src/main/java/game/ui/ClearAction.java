// ClearAction: the list screen's left soft key: back to the screen under it, the list emptied, as its twin's
// ClearStateAction does
package game.ui;

public class ClearAction implements Command2 {
    private final MenuScreen owner;

    public ClearAction(MenuScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        MenuScreen.getChild(owner).show();
        owner.items.removeAllElements();
        MenuScreen.clearChild(owner, null);
    }
}
