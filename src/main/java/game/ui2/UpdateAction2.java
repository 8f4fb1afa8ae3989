package game.ui2;

public final class UpdateAction2 implements Action {

   UpdateAction2(ResumeTask task) {
   }

   @Override
	public final void execute() {
      GameCanvas.clearScreen();
   }
}
