/*
 * Shows a decrypted message quietly when executed; the constructor argument is not kept.
 */
package unnamed;

public final class ExitAction3 implements Command2 {
   ExitAction3(ExitPrompt loader) {
   }

   public final void execute() {
      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
   }
}
