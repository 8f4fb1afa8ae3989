/*
 * Leaves the settings screen by reading its settings back first and only then showing the game
 * screen again.
 */
package unnamed;

public final class ExitCommand implements Command2 {
    private SettingsScreen menu;

    ExitCommand(SettingsScreen screen) {
        this.menu = screen;
    }

    public final void execute() {
        this.menu.readSettings();
        GameCanvas.gameScreen.show();
    }
}
