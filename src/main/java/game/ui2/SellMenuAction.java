/*
 * Finds the item under the cursor among the entries shown for the current state and asks for
 * confirmation before selling it.
 */
package game.ui2;

public final class SellMenuAction implements Action {

    private GridMapScreen screen;

    SellMenuAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.closePopup();
        // A cursor at or past the end of the full item list cannot match any entry, so the action
        // returns early.
        if (screen.cursor >= GameAssets.itemList.size())
            return;

        // A busy player gets a message and nothing is offered for sale.
        if (GameCanvas.playScreen.player.isBusy())
            GameCanvas.showDialogSafe(Strings.get(""));
        else {
            // maskColor counts matching entries seen so far, so the cursor indexes the filtered
            // list. With cursor 1, the second visible entry whose tintRed equals stateIndex is
            // chosen.
            int maskColor = 0;
            int elementCount = GameAssets.itemList.size();
            for (int i = 0; i < elementCount; i++) {
                Palette s1;
                if (((s1 = (Palette)GameAssets.itemList.elementAt(i)).tintRed
                              == GridMapScreen.stateIndex) && s1.visible) {
                    if (maskColor == screen.cursor) {
                        Palette s2 = (Palette)GameAssets.itemList.elementAt(i);
                        GameCanvas.showChoice(
                                Strings.get(""),
                                new SellItemAction(this, s2)
                        );
                        return;
                    }
                    maskColor++;
                }
            }
        }
    }
}
