/*
 * Sets the static dialog mode to 1, refreshes the canvas and adds a log entry to the world.
 */
package unnamed;

public final class OpenDialogCommand implements Command2 {

    private GameWorld game;
    OpenDialogCommand(final GameWorld world) {
        this.game = world;
    }//end constructor

    public final void execute() {
        GameWorld.dialogMode = 1;
        GameCanvas.refresh();
        game.addLogEntry(new LowerKeyEntry("", Messages.t("")));
    }//end method

}
