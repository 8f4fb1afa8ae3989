/*
 * When executed, calls the owner world's confirmation dialog, passing 0 and the stored label.
 */
package unnamed;

public final class StringAction implements Command2 {
    private GameWorld owner;
    private final String label;

    StringAction(GameWorld gameWorld, String label) {
        this.owner = gameWorld;
        this.label = label;
    }

    public final void execute() {
        GameWorld.openConfirmDialog(this.owner, 0, this.label, CipherTableWorker.decryptString(""));
    }
}
