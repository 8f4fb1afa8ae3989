/*
 * When executed, activates the menu screen instance returned by MenuScreen.getInstance().
 */
package game.ui2;

public final class RefreshAction9 implements Action {
   private BattleScreen owner;


   RefreshAction9(BattleScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      MenuScreen.getInstance().activate();
   }
}
