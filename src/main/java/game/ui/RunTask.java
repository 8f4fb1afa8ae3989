/*
 * Command that executes whatever command the dialog screen's previous-lookup returns for its
 * owner.
 */
package game.ui;

public final class RunTask implements Command2 {
   private DialogScreen owner;

   RunTask(DialogScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      DialogScreen.getPrevious(this.owner).execute();
   }
}
