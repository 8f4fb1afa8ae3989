package game.ui2;

// Written from its caller (GridMapScreen's state 29 list: a button per consumable with a count): select shows
// the consumable under the cursor (the list's first entries) in the screen's popup.
final class ConsumableAction implements Action {

    private final GridMapScreen owner;

    ConsumableAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int n = this.owner.cursor;
        Palette[] list = GameCanvas.playScreen.storage;
        for (int i = 0; i < list.length; ++i) {
            if (list[i].count > 0 && n-- == 0) {
                GridMapScreen.openPopup(this.owner, Unit2.joinWithPrefix(list[i].label, StringTable.get("")), 0, this.owner.cursor * this.owner.cellHeight);
                return;
            }
        }
    }
}
