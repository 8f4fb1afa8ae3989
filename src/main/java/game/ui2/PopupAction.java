/*
 * Shows a bubble over the battle screen's target. The text is the label for the stored key, and
 * 500 is passed as the third argument.
 */
package game.ui2;

public final class PopupAction implements Action
{
    private BattleScreen battleScreen;
    private final int labelKey;
    
    PopupAction(BattleScreen screen, int label)
    {
        battleScreen = screen;
        labelKey = label;
    }
    
    public final void execute()
    {
        BattleScreen.showBubble(battleScreen.target, GameAssets.getLabel(labelKey), 500);
    }
}
