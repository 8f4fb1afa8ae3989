/*
 * Makes the world's stored alert dialog the active battle dialog, then starts it with the current
 * player, target and that dialog's kind.
 */
package unnamed;

public final class ConnectCommand implements Command2 {
    ConnectCommand() {
    }

    public final void execute() {
        (GameWorld.battleDialog = GameWorld.alertC).start(GameCanvas.gameScreen.player, GameCanvas.gameScreen.target, GameWorld.alertC.kind);
    }
}
