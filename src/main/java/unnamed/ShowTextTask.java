/*
 * Turns audio off, then writes the int 0 to the record store under a looked-up name.
 */
package unnamed;

public final class ShowTextTask implements Command2 {
   public final void execute() {
      GameCanvas.audioEnabled = false;
      RecordStoreUtil.writeInt(Messages.getText(""), 0);
   }

   ShowTextTask(MainMenuBuilder builder) {
   }
}
