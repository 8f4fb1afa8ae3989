package unnamed;

public final class ItemUseAction2 implements Command2 {

    final GameScreen2 owner;

    ItemUseAction2(GameScreen2 owner2) {
        owner = owner2;
    }

    public final void execute() {
        if (owner.state.phase == 5 && owner.state.ready) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        if (owner.state.phase == 6 && owner.state.locked) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        if (owner.state.phase == 6 && ItemList.leftPanel.size() > 0) {
            if (owner.state.mode == 1) {
                owner.state.pendingUnit = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
                if (ItemList.isSelectedEntry(owner.state, owner.state.pendingUnit)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.pendingUnit = null;
                }
            }
            if (owner.state.mode == 2 && ItemList.hoveredEntry != null) {
                owner.state.flags[1] = true;
            }
            if (owner.state.mode == 3) {
                owner.state.secondUnit = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
                if (ItemList.isSelectedEntry(owner.state, owner.state.secondUnit)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.secondUnit = null;
                }
            }
            if (owner.state.mode == 4) {
                owner.state.thirdUnit = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
                if (ItemList.isSelectedEntry(owner.state, owner.state.thirdUnit)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.thirdUnit = null;
                }
            }
            if (owner.state.mode == 5) {
                ItemList.selectedEntry = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
                if (ItemList.isSelectedEntry(owner.state, ItemList.selectedEntry)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    ItemList.selectedEntry = null;
                }
            }
            if (owner.state.mode == 6) {
                owner.state.fourthUnit = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
                if (ItemList.isSelectedEntry(owner.state, owner.state.fourthUnit)) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    owner.state.fourthUnit = null;
                }
            }
        }
        if (owner.state.phase == 5) {
            if (owner.state.pressed) {
                owner.state.pressed = false;
            }
            if (owner.state.holdTimer <= 0) {
                owner.state.holdTimer = owner.state.holdDelay;
            }
            if (owner.state.repeatCount > 0) {
                owner.state.repeatCount = 0;
            }
        }
        if (GameCanvas.exitRequested) {
            owner.state.pendingPhase = 5;
        }
        if (owner.state.stage == 1 && owner.state.phase != 6 && ItemList.leftPanel.size() > 0 && owner.state.cursor != -1 && owner.state.cursor <= ItemList.leftPanel.size() - 1 && !owner.state.locked) {
            if (owner.state.phase == 1 && !ItemList.confirmed) {
                GameCanvas.showPrompt(CipherTableWorker.decryptString(""), new RefreshAction11(this));
                return;
            }
            ItemList.selectedEntry = (Unit) ItemList.leftPanel.elementAt(owner.state.cursor);
        }
    }
}
