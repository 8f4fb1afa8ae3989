package game.ui2;

import java.util.Vector;

public final class ResetGameAction implements Action {

    private GridMapScreen screen;

    ResetGameAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.busy) {
            screen.cancelPending();
            return;
        }
        screen.stockItems.removeAllElements();
        screen.carried = null;
        GridMapScreen.lastState = screen.defaultState;
        screen.clearLayout();
        GameCanvas.playScreen.activate();
        screen.pending.removeAllElements();
        GridMapScreen.setLabels(screen, (String[]) null);
        GridMapScreen.setEntries(screen, (Vector) null);
        screen.pendingAction = null;
        GridMapScreen.selectedTarget = null;
        screen.stage = 0;
        screen.nextStage = 1;
        screen.confirmed = false;
    }
}
