/*
 * Command that shows a choice prompt with a decoded message; the prompt's action receives this
 * task.
 */
package game.ui;

public final class OpenDialogTask implements Command2 {

   OpenDialogTask(MenuScreen4 owner) {
   }

   public final void execute() {
      MainCanvas.showChoice(Strings.decode(""), new DisconnectAction(this));
   }
}
