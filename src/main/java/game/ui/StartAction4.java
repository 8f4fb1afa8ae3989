/*
 * Raises BotThread2's waiting flag, then shows the item list screen singleton.
 */
package game.ui;

public final class StartAction4 implements Command2 {
   StartAction4(BackItemAction owner) {
   }

   public final void execute() {
      BotThread2.waiting = true;
      ItemListScreen.getInstance().show();
   }
}
