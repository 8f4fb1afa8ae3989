package game.ui2;

import app.secure.ui.CipherWorker;

public final class AddItemAction2 implements Action {
    private final Unit2 slot;

    AddItemAction2(GridMapScreen screen, Unit2 slot) {
        this.slot = slot;
    }

    public final void execute() {
        if(GameCanvas.playScreen.commandMenu.items.size() >= 12) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else if(!this.slot.disabled) {
            GameCanvas.playScreen.board.placeItem(this.slot.xPos, 0, 0);
        }
    }
}
