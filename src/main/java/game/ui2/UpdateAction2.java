/*
 * Refreshes the canvas view, and keeps nothing from the task passed to the constructor.
 */
package game.ui2;

public final class UpdateAction2 implements Action {

   UpdateAction2(Action task) {
   }

   @Override
	public final void execute() {
      GameCanvas.refreshView();
   }
}
