/*
 * Command that toggles an option on the setup menu it was created with.
 */
package game.ui;

public final class RefreshAction17 implements Command2 {

    private GridSetupScreen menu;

    RefreshAction17(GridSetupScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        GridSetupScreen.toggleOption(this.menu);
    }
}
