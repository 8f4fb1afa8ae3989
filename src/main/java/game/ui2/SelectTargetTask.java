/*
 * Finds the item the cursor points to among the visible items of the current category in
 * GameAssets.itemList, then opens a follow-up prompt for it. execute opens a shop list and makes
 * the shop the overlay; run, the thread entry, shows a choice dialog instead. Both clear the popup
 * first and stop when the cursor is past the list or the player is busy. Both pass this object
 * with the chosen Palette to a Repeater.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class SelectTargetTask extends Thread implements Action {
    private ItemGridScreen2 target;

    SelectTargetTask(ItemGridScreen2 screen) {
        this.target = screen;
    }

    @Override
    public void execute() {
        this.target.clearPopup();
        // Bound check against the full list; since the cursor counts only matching entries, the
        // loop can still find no match and show nothing.
        if (this.target.cursor >= GameAssets.itemList.size()) {
            return;
        }
        if (GameCanvas.playScreen.player.isBusy()) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        // idx counts only visible entries whose tintRed equals the current category; for example,
        // if elements 1, 2 and 4 qualify, cursor 2 selects element 4.
        int idx = 0;
        int size = GameAssets.itemList.size();
        for (int i = 0; i < size; i++) {
            Palette slot = (Palette) GameAssets.itemList.elementAt(i);
            if (slot.tintRed == ItemGridScreen2.currentCategory && slot.visible) {
                if (idx == this.target.cursor) {
                    Palette selected = (Palette) GameAssets.itemList.elementAt(i);
                    // Opens the shop list with arguments 1, 10 and true, then sets the shop as the
                    // overlay.
                    GameCanvas.shop.showList(CipherWorker.decrypt(""), new Repeater(this, selected), 1, 10, true);
                    GameCanvas.overlay = GameCanvas.shop;
                    return;
                }

                ++idx;
            }
        }

    }

    @Override
    public void run() {
        this.target.clearPopup();
        if (this.target.cursor >= GameAssets.itemList.size()) {
            return;
        }
        if (GameCanvas.playScreen.player.isBusy()) {
            GameCanvas.showDialogSafe(TextCipher.decode(""));
            return;
        }
        // Same matching rule as execute; only the prompt shown differs.
        int idx = 0;
        int size = GameAssets.itemList.size();
        for (int i = 0; i < size; i++) {
            Palette slot = (Palette) GameAssets.itemList.elementAt(i);
            if (slot.tintRed == ItemGridScreen2.currentCategory && slot.visible) {
                if (idx == this.target.cursor) {
                    Palette selected = (Palette) GameAssets.itemList.elementAt(i);
                    GameCanvas.showChoice(TextCipher.decode(""), new Repeater(this, selected));
                    return;
                }

                ++idx;
            }
        }

    }

    public void onIdle() {
    }
}
