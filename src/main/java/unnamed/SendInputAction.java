/*
 * Command that sends non-empty input-box text with byte 0 and int 0 after showing a quiet message;
 * empty input does nothing.
 */
package unnamed;

public final class SendInputAction implements Command2 {
   SendInputAction(StartLoadingAction owner) {
   }

   public final void execute() {
      String text;
      if (!(text = GameCanvas.fieldScreen.inputBox.getText()).equals("")) {
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
         PacketSender.getInstance().sendStringOrIntCommand(text, (byte)0, 0);
      }
   }
}
