package unnamed;

// the entry box's yes: as SaveListener after ShowEntryInfoAction, the twin pair of ShowEntryAction and this, the
// player's kind and the chosen row go to the server and the game comes back
public class ShowInfoAction implements Command2 {
   private ShowEntryAction action;
   public ShowInfoAction(ShowEntryAction action) {
      this.action = action;
   }
   public void execute() {
      PacketSender.getInstance().sendBytePair(GameCanvas.gameScreen.player.kindIndex, action.panel.cursor);
      GameCanvas.clearOverlay();
   }
}
