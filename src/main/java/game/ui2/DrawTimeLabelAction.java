/*
 * Draws one grid item's label text at its slot's cell on the item grid screen. Items with an empty
 * name draw nothing.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

/** ItemGridScreen2 item: show an item's label (quantity, or remaining minutes) at its grid slot. */
public final class DrawTimeLabelAction implements Action {

    /** Grid screen that owns this action. */
    private ItemGridScreen2 canvas;
    /** Item whose label is shown. */
    private final ItemData item;
    /** Grid slot index of the item. */
    private final int index;

    DrawTimeLabelAction(ItemGridScreen2 canvas, ItemData item, int index) {
        this.canvas = canvas;
        this.item = item;
        this.index = index;
    }

    /**
     * Cells are 18 pixels square; for example, with 5 columns, index 7 draws at (7 % 5 * 18, 7 / 5
     * * 18) = (36, 18).
     */
    public final void execute() {
        if (item.name.equals("")) {
            return;
        }

        // Rarity 0 shows description, separator and quantity, then the name; any other rarity
        // shows description, name and the minutes left.
        if (item.rarity == 0) {
            ItemGridScreen2.showTextAt(canvas, new StringBuffer(String.valueOf(
                    Unit2.joinWithPrefix(new StringBuffer(String.valueOf(
                    item.description)).append(CipherWorker.decrypt("")).append(
                    item.quantity).toString(), CipherWorker.decrypt("")))).append(
                    Unit2.joinWithPrefix(item.name, CipherWorker.decrypt(""))).toString(),
                    index % canvas.columns * 18, index / canvas.columns * 18);
        } else {
            // Duration minus the whole minutes elapsed since expiry; for example, duration 120
            // with expiry set 30 minutes ago gives 90, and the value goes negative once more than
            // the duration has passed.
            long remainingMins = item.duration - (System.currentTimeMillis() - item.expiry) / 60000L;
            ItemGridScreen2.showTextAt(canvas, new StringBuffer(String.valueOf(
                    Unit2.joinWithPrefix(item.description, CipherWorker.decrypt(""))))
                    .append(Unit2.joinWithPrefix(item.name, CipherWorker.decrypt("")))
                    .append(Unit2.joinWithPrefix(new StringBuffer(CipherWorker.decrypt("")).append(
                    remainingMins).append(CipherWorker.decrypt("")).toString(), CipherWorker.decrypt("")))
                    .toString(), index % canvas.columns * 18, index / canvas.columns * 18);
        }
    }
}
