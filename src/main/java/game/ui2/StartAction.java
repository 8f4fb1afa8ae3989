/*
 * Switches the item menu to the battle screen, sets its mode to 1 with false as the second
 * argument, and then assigns its title.
 */
package game.ui2;

public final class StartAction implements Action
{
    private BattleScreen battleScreen;
    
    StartAction(BattleScreen screen)
    {
        battleScreen = screen;
    }
    
    public final void execute()
    {
        ItemMenu.getInstance().switchTo(battleScreen);
        ItemMenu.getInstance().setMode((byte) 1, false);
        ItemMenu.getInstance().title = Strings.text("");
    }
}
