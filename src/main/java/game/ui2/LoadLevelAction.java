/*
 * Shows a bubble on the battle screen's target with the label for the stored level id, passing
 * 500.
 */
package game.ui2;

public final class LoadLevelAction implements Action
{
   private BattleScreen screen;
   private final int levelId;

   LoadLevelAction( BattleScreen battle, int id)
   {
      this.screen = battle;
      this.levelId = id;
   }

   public final void execute()
   {
      BattleScreen.showBubble( this.screen.target, GameAssets.getLabel( this.levelId), 500);
   }
}
