/*
 * Action that points the shared item menu at its battle screen, sets mode 0 with flag false, then
 * replaces the menu's title.
 */
package game.ui2;

public final class ResetStateAction implements Action {

   private BattleScreen owner;

   ResetStateAction(BattleScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ItemMenu.getInstance().switchTo(this.owner);
      ItemMenu.getInstance().setMode((byte)0, false);
      ItemMenu.getInstance().title = Strings.get("");
   }
}
