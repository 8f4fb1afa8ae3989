package game.ui2;

// Written from its caller (GridMapScreen's state 6, the mail list): select shows the text of the mail under
// the cursor (GridMapScreen.readText) in the screen's popup.
final class MessageSelectAction implements Action {

    private final GridMapScreen owner;

    MessageSelectAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GridMapScreen.openPopup(this.owner, GridMapScreen.readText(this.owner.cursor), 0, this.owner.cursor * this.owner.cellHeight);
    }
}
