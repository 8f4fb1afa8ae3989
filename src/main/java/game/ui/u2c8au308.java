package game.ui;

public final class u2c8au308 implements Command2 {
    private GridScreen screen;

    u2c8au308(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.openGemMenu(this.screen);
    }
}
