/*
 * Action that does nothing; the constructor ignores its screen.
 */
package game.ui2;

public final class NoopAction6 implements Action {
   NoopAction6(ItemMenuScreen2 screen) {
   }

   public final void execute() {
   }
}
