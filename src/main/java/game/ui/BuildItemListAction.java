/*
 * Builds a five-entry menu whose labels end in the odd numbers 1, 3, 5, 7 and 9. Each entry
 * carries an UpgradeAction3 for its index 0–4 and the stored slot, and the list is shown through
 * the loader with argument 2.
 */
package game.ui;

import java.util.Vector;

public final class BuildItemListAction implements Command2 {
    private final int slotIndex;

    BuildItemListAction(final MenuScreen4 board2, final int slot) {
        slotIndex = slot;
    }

    @Override
    public final void execute() {
        Vector vector = new Vector();
        for (int i = 0; i < 5; ++i) {
            final MenuItem2 menuItem2 = new MenuItem2(Labels.lookup("") + (i * 2 + 1),
                    new UpgradeAction3(this, i, slotIndex));
            vector.addElement(menuItem2);
        }
        MainCanvas.loader.showMenuItems(vector, 2);
    }
}
