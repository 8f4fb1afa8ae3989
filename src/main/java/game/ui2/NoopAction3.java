/*
 * Action whose execute does nothing.
 */
package game.ui2;

public final class NoopAction3 implements Action {

   NoopAction3(ItemMenu2 menu2) {
   }

   public final void execute() {
   }
}
