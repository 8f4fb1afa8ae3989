/*
 * When executed, shows a choice prompt whose action is a StartGameAction3 built from this action
 * and the stored unit.
 */
package game.ui2;

public final class ShowScreenAction implements Action {
   private final Unit2 item;


   ShowScreenAction(ItemGridScreen2 screen, Unit2 item) {
      this.item = item;
   }

   public final void execute() {
      GameCanvas.showChoice(Strings.get(""), new StartGameAction3(this, this.item));
   }
}
