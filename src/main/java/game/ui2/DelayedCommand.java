/*
 * Action that shows a bubble over the battle screen's current target, using the label for its
 * stored id and a duration argument of 500.
 */
package game.ui2;

public final class DelayedCommand implements Action {

   private BattleScreen owner;
   private final int labelId;

   DelayedCommand(BattleScreen owner, int labelId) {
      this.owner = owner;
      this.labelId = labelId;
   }

   public final void execute() {
      BattleScreen.showBubble(this.owner.target, GameAssets.getLabel(this.labelId), 500);
   }
}
