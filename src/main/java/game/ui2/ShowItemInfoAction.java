package game.ui2;

// Written from its callers (no file held it): a row of the list's menu on another member's entry; it asks, and
// RemoveItemAction3 (the one action that takes it) removes the entry
public class ShowItemInfoAction implements Action {
    final ListMenu owner;

    public ShowItemInfoAction(ListMenu owner) {
        this.owner = owner;
    }

    public void execute() {
        GameCanvas.showChoice(Strings.get(""), new RemoveItemAction3(this));
    }
}
