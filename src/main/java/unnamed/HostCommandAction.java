/*
 * Command that looks up a target by the game screen's last key code and sends its level limit with
 * the value 1; with no target it runs the host's right-hand item action instead, and it repaints
 * either way.
 */
package unnamed;

public final class HostCommandAction implements Command2
{
    private InventoryScreen host;
    
    public final void execute() {
        GameState state;
        if ((state = (GameState)GameCanvas.gameScreen.findTargetById(GameCanvas.gameScreen.lastKeyCode)) != null) {
            GameCanvas.gameScreen.controller.sendShortByteCommand(state.levelLimit, (byte)1);
        }
        else {
            ((MainCanvas)this.host).rightItem.action.execute();
        }
        GameCanvas.refreshCanvas();
    }
    
    HostCommandAction(final InventoryScreen host) {
        this.host = host;
    }
}
