/*
 * Command that sets the owner screen's target label to the string picked by its stored id, passing
 * 500 to the label helper.
 */
package game.ui;

public final class ItemTask implements Command2 {
   private BattleScreen owner;
   private final int stringId;

   ItemTask(BattleScreen owner, int stringId) {
      this.owner = owner;
      this.stringId = stringId;
   }

   public final void execute() {
      BattleScreen.setLabel(this.owner.target, GameAssets.pickString(this.stringId), 500);
   }
}
