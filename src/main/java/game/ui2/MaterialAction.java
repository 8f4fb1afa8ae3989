package game.ui2;

// Written from its caller (GridMapScreen's state 29 list: the materials with a count follow the consumables):
// select shows the material under the cursor in the screen's popup.
final class MaterialAction implements Action {

    private final GridMapScreen owner;

    MaterialAction(GridMapScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int n = this.owner.cursor;
        for (int i = 0; i < GameCanvas.playScreen.storage.length; ++i) {
            if (GameCanvas.playScreen.storage[i].count > 0) {
                --n;
            }
        }
        Palette[] list = GameCanvas.playScreen.bonuses;
        for (int i = 0; i < list.length; ++i) {
            if (list[i].count > 0 && n-- == 0) {
                GridMapScreen.openPopup(this.owner, Unit2.joinWithPrefix(list[i].label, StringTable.get("")), 0, this.owner.cursor * this.owner.cellHeight);
                return;
            }
        }
    }
}
