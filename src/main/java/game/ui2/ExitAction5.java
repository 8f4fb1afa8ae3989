/*
 * Returns the canvas to play mode when run. The constructor argument is not kept.
 */
package game.ui2;

public final class ExitAction5 implements Action
{
    ExitAction5(final ConnectAction connectAction) {
    }
    
    public final void execute() {
        GameCanvas.enterPlay();
    }
}
