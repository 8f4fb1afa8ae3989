/*
 * Command that dismisses the current overlay by clearing GameCanvas.overlay.
 */
package unnamed;

public final class SelectionClearer implements Command2 {
    SelectionClearer(BuyConfirmAction parent) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
