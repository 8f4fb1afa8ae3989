/*
 * Handles a click on a board tile: it clears the tooltip, looks up the selected item's profile
 * value, then either shows a tooltip over the tile or opens a map screen prompt carrying a
 * BulkSendThread.
 */
package game.ui;

public final class TileClickAction implements Command2 {

    final MenuScreen4 owner;

    TileClickAction(MenuScreen4 board) {
        owner = board;
    }

    public final void execute() {
        owner.clearTooltip();
        if (MenuScreen4.isFull(owner)) return;

        GameConstants entry = (GameConstants) MainCanvas.battleScreen.items.elementAt(owner.selected);
        boolean found = false;
        int value = 0;

        Profile profile;
        if ((profile = Profile.findByCode(entry.code)) != null) {
            found = true;
            value = profile.value;
        }

        // Without a profile, usable screens show the tooltip; otherwise the flow continues with
        // value 0.
        if (!found && MainCanvas.battleScreen.currentScreen.canUse()) {
            // Placed on an 18-unit grid: with 5 columns, selection 7 is column 2, row 1, giving
            // (36, 18).
            MenuScreen4.showTooltip(
                    owner,
                    CipherWorker.decrypt(""),
                    owner.selected % owner.columns * 18,
                    owner.selected / owner.columns * 18);
            return;
        }

        GameConstants sprite = GameAssets.findSprite(entry.code);
        MainCanvas.mapScreen.show(
                CipherWorker.decrypt(""),
                new BulkSendThread(this, sprite, entry, value),
                1,
                4,
                true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public Board board;
}
