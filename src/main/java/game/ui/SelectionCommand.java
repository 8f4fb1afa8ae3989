/*
 * A selected index inside the item list asks for confirmation through SendByteAction; any other
 * index shows a message instead.
 */
package game.ui;

public final class SelectionCommand implements Command2 {
   final Menu3 owner;

   SelectionCommand(Menu3 owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.selected >= 0 && this.owner.selected < this.owner.items.size()) {
         MainCanvas.showChoice(Strings.lookup(""), new SendByteAction(this));
      } else {
         MainCanvas.showTextIfAllowed(Strings.lookup(""));
      }

   }
}
