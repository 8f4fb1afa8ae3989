/*
 * An action that ignores its grid screen argument and does nothing when executed.
 */
package game.ui2;

public final class NoopAction5 implements Action {
   NoopAction5(GridMapScreen screen) {
   }

   public final void execute() {
   }
}
