package game.ui;

/**
 * Opens a text input prompt whose result is handled by {@link SaveNameAction}
 * and makes it the active layer.
 */
public final class NameInputAction implements Command2 {
    final MenuAction3 owner;

    NameInputAction(MenuAction3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainCanvas.mapScreen.show(
                CipherWorker.decrypt(""),
                new SaveNameAction(this), 0, 50, false);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
}
