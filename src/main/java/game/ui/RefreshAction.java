/*
 * Sends 0 and byte 1 through the battle loader's sendShortByteFlush when executed.
 */
package game.ui;

public final class RefreshAction implements Command2 {
   
   RefreshAction(final GridScreen map) {
      
   }
   
   public final void execute() {
      
      MainCanvas.battleScreen.loader.sendShortByteFlush(0, (byte)1);
   }
}
