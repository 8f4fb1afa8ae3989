/*
 * Command that calls refresh on the login screen given at construction.
 */
package game.ui;

public final class RefreshTask3 implements Command2 {
   private LoginScreen target;

   RefreshTask3(LoginScreen target) {
      this.target = target;
   }

   public final void execute() {
      this.target.refresh();
   }
}
