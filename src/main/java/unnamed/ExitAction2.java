/*
 * Resets the board screen first, then shows its child screen.
 */
package unnamed;

public final class ExitAction2
implements Command2 {
    ExitAction2(BoardScreen boardScreen) {
        this.owner = boardScreen;
    }

    public final void execute() {
        this.owner.reset();
        this.owner.childScreen.show();
    }

    private BoardScreen owner;
}
