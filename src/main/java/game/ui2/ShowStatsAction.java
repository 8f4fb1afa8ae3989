/*
 * Checks the owner's inventory size. Fewer than 3 entries gives a dialog; otherwise it asks for
 * confirmation with a message built from two texts around a formatted 0, and ClearListAction holds
 * this action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowStatsAction implements Action
{
    final GridMapScreen owner;

    ShowStatsAction(GridMapScreen screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        if (owner.inventory.size() < 3)
        {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        // formatNumber always receives 0 here, so the number in the message does not depend on the
        // inventory.
        GameCanvas.showChoice((new StringBuffer(CipherWorker.decrypt(""))).append(GameCanvas.formatNumber(0L)).append(CipherWorker.decrypt("")).toString(), new ClearListAction(this));
    }
}
