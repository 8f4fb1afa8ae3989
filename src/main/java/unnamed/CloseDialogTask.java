/*
 * Command that, when executed, sets the world controller's state to 0 and removes the current
 * GameCanvas overlay.
 */
package unnamed;

public final class CloseDialogTask implements Command2 {
    private GameWorld scene;

    CloseDialogTask(GameWorld world) {
        this.scene = world;
    }

    public final void execute() {
        this.scene.controller.setState((byte)0);
        GameCanvas.overlay = null;
    }
}
