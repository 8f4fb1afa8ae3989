package unnamed;

public final class CheckPointAction implements Action
{

    CheckPointAction(Screen screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        if(Game.gameScreen.player.experience < 0L)
        {
            Game.showMessageQuiet(Messages.get(""));
            return;
        } else
        {
            Creature oldpc;
            oldpc = Game.gameScreen.player;
            oldpc.experience = oldpc.experience;

            if (GameCore.modeScript[GameCore.mode] == 21) {
                Network.getInstance().sendAdvance(1);
            } else {
                Network.getInstance().sendRetreat(1);
            }
            
            Game.closeScreen();
            return;
        }
    }

    private Screen owner;
}
