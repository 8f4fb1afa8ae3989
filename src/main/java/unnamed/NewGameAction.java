/*
 * Starts over: it pauses ActionThread4, clears input and the canvas, disconnects, reloads map 0
 * from its bundled resource, and then shows the CraftState screen.
 */
package unnamed;

public final class NewGameAction implements Command2
{
    NewGameAction(final GameWorld gameWorld) {
    }
    
    @Override
    public final void execute() {
        ActionThread4.paused = true;
        GameCanvas.resetInput();
        GameCanvas.instance.clearAll();
        Connection2.getInstance().disconnect();
        MapData.load(0, null);
        CraftState.getInstance().show();
    }
}
