package unnamed;

public final class CheckPointAction implements Command2
{

    CheckPointAction(Screen screen)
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
            Creature oldpc;
            oldpc = GameCanvas.gameScreen.player;
            oldpc.experience = oldpc.experience;

            if (InventoryScreen.modeScript[InventoryScreen.mode] == 21) {
                PacketSender.getInstance().sendAdvance(1);
            } else {
                PacketSender.getInstance().sendRetreat(1);
            }
            
            GameCanvas.closeScreen();
            return;
        }
    }

    private Screen owner;
}
