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
        if (item.slotType >= 0x1e && item.slotType <= 5
                          && item.slotType >= -5 && (item.usedCount == 0))
        {
            if (GridMapScreen.getEquipSlots(screen)[2] != null) {
                for (int i = 0; i < GridMapScreen.getEquipSlots(screen).length; i++) {
                    if (GridMapScreen.getEquipSlots(screen)[i] == null) {
                        GridMapScreen.getEquipSlots(screen)[i] = item;
                        screen.inventory.removeElement(item);
                        break;
                    }
                }

            } else if (0 == item.lockCount) {
                GridMapScreen.getEquipSlots(screen)[2] = item;
                screen.inventory.removeElement(item);
            }
        } else {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        }
        screen.shiftCursor(1);
    }
}
