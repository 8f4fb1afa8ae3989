/*
 * Opens the material menu of the screen given at construction, through showMaterialMenu.
 */
package game.ui;

public final class u2c82u308 implements Command2 {
    private GridScreen screen;

    u2c82u308(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showMaterialMenu();
    }
}
