/*
 * Returns to the main menu when executed; the constructor argument is not kept.
 */
package game.ui;

public final class ResetAction11 implements Command2 {
    
	ResetAction11(ShowDialogAction showDialogAction) {
    }

    public final void execute() {
        MainCanvas.showMainMenu();
    }
}
