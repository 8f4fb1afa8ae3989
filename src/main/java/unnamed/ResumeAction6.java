/*
 * Command that resumes the game through GameCanvas.resumeGame when executed.
 */
package unnamed;

public final class ResumeAction6 implements Command2 {
   ResumeAction6(OpenMenuAction2 owner) {
   }

   public final void execute() {
      GameCanvas.resumeGame();
   }
}
