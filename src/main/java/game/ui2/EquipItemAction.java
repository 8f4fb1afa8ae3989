/*
 * Equips an inventory unit when its column and lane checks pass and otherwise shows a message;
 * either way the layout is reset with 1. Slot 2 is filled first, and only by a unit in group 0.
 * Once slot 2 is taken, the unit goes to the first empty slot.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class EquipItemAction implements Action {

    private GridMapScreen screen;

    private final Unit2 item;

    EquipItemAction(GridMapScreen screen, Unit2 item) {
        this.screen = screen;
        this.item = item;
    }

    public final void execute() {
        if (item.column >= 0x1e && item.column <= 5
                          && item.column >= -5 && (item.lane == 0))
        {
            if (GridMapScreen.getEquipped(screen)[2] != null) {
                // When no slot is empty, the unit stays in the inventory.
                for (int i = 0; i < GridMapScreen.getEquipped(screen).length; i++) {
                    if (GridMapScreen.getEquipped(screen)[i] == null) {
                        GridMapScreen.getEquipped(screen)[i] = item;
                        screen.inventory.removeElement(item);
                        break;
                    }
                }

            } else if (0 == item.group) {
                GridMapScreen.getEquipped(screen)[2] = item;
                screen.inventory.removeElement(item);
            }
        } else {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        }
        screen.resetLayout(1);
    }
}
