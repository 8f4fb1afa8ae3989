/*
 * Confirms a step from a ConnectAction screen: a negative player experience only shows a message;
 * otherwise it sends command 77 when the selected inventory cell type is 21, or command 71
 * otherwise, both with argument 1, then clears the overlay.
 */
package unnamed;

public final class CheckPointAction implements Command2
{

    CheckPointAction(ConnectAction screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        if(GameCanvas.gameScreen.player.experience < 0L)
        {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        } else
        {
            BattleCanvas oldpc;
            oldpc = GameCanvas.gameScreen.player;
            oldpc.experience = oldpc.experience;

            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 21) {
                PacketSender.getInstance().sendByteCommand77(1);
            } else {
                PacketSender.getInstance().sendZeroCommand71(1);
            }
            
            GameCanvas.clearOverlay();
            return;
        }
    }

    private ConnectAction owner;
}
