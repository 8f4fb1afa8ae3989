package game.ui;

public final class ClearMusicAction implements Action {
    ClearMusicAction() {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
