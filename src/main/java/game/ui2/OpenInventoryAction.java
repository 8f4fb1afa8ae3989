package game.ui2;

public final class OpenInventoryAction implements Action {

    OpenInventoryAction(GridMapScreen screen) {
    }

    public final void execute() {
        GameCanvas.playScreen.board.sendIndexCommand(
                          GameCanvas.playScreen.screen.selectedId, (byte) 2);
    }
}
