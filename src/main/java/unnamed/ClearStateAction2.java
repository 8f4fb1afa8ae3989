/*
 * Command that sets the shared GameCanvas.overlay to null; the ShowBalanceAction given to its
 * constructor is not kept.
 */
package unnamed;

public final class ClearStateAction2 implements Command2 {

    ClearStateAction2(ShowBalanceAction action) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
