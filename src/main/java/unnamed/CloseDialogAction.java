/*
 * Command that turns off input on the given game world each time it is executed.
 */
package unnamed;

public final class CloseDialogAction implements Command2 {
    private GameWorld screen;

    CloseDialogAction(GameWorld screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.setInputEnabled(false);
    }
}
