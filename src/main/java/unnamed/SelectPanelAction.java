package unnamed;

// the yes of a bag item's question (ShowDialogAction2): -68 with 0, the item and -1, then the box closes, as its twins
// game.ui2 StartGameAction3 (first commit) and game.ui ResumeAction4
public class SelectPanelAction implements Command2 {
   private final Unit unit;

   public SelectPanelAction(ShowDialogAction2 action, Unit unit) {
      this.unit = unit;
   }
   public void execute() {
      PacketSender.getInstance().sendShortIntIntCommand(unit.rowIndex, 0, -1, 0);
      GameCanvas.clearOverlay();
   }
}
