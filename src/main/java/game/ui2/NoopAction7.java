/*
 * An action whose execute does nothing, and it keeps nothing from the screen it is given.
 */
package game.ui2;

public final class NoopAction7 implements Action {

   @SuppressWarnings("unused")
NoopAction7(TabMenuScreen screen) {
   }

   @Override
	public final void execute() {
   }
}
