package game.ui;

// Returns the canvas to the menu.
public final class RefreshAction8 implements Command2 {
    RefreshAction8(LoginScreen o) {
    }

    @Override
    public final void execute() {
        MainCanvas.clearLayer();
    }
}
