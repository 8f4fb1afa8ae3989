/*
 * Action that clears touch and overlay state, resets the network client, reloads map 0 from its
 * bundled resource, then activates the item list menu.
 */
package game.ui2;

public final class RestartAction implements Action
{
    RestartAction(final BattleScreen battleScreen) {
    }
    
    @Override
    public final void execute() {
        AutomationThread2.busy = true;
        GameCanvas.clearTouch();
        GameCanvas.clearOverlay();
        NetworkClient.getInstance().reset();
        MapLoader.load(0, null);
        ItemListMenu.getInstance().activate();
    }
}
