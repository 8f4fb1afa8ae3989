package game.ui2;

public final class ClearStateAction3 implements Action
{
    private BattleScreen screen;

    ClearStateAction3(BattleScreen battleScreen)
    {
        screen = battleScreen;
    }

    public final void execute()
    {
        screen.network.reset(3);
        BattleScreen.activeEffect = null;
        GameCanvas.clearOverlay();
    }
}
