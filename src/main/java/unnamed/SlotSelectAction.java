package unnamed;

// the shop screen's yes to its buy question (TabMenuScreen.onItemChosen), as its twin game.ui2 ShowMessageAction3:
// the row's request (62, 3) with the asking kind and the highlighted row, the question closes, a box
public class SlotSelectAction implements Command2 {
   private final TabMenuScreen screen;
   private final int value;

   public SlotSelectAction(TabMenuScreen screen, int slot) {
      this.screen = screen;
      this.value = slot;
   }

   public void execute() {
      PacketSender.getInstance().sendType3Command(this.screen.selectedItem, this.value);
      GameCanvas.overlay = null;
      GameCanvas.showMessage(Messages.get(""), false);
   }
}
