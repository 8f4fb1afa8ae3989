package game.ui2;

public final class SelectAction3 implements Action {

   private ShowConfirmAction owner;

   SelectAction3(ShowConfirmAction dialog) {
      this.owner = dialog;
   }

   public final void execute() {
      if(((ChoiceMenuScreen)this.owner.owner).entries.elementAt(((ChoiceMenuScreen)this.owner.owner).cursorIndex) instanceof Unit2) {
         Unit2 unit = (Unit2)((ChoiceMenuScreen)this.owner.owner).entries.elementAt(((ChoiceMenuScreen)this.owner.owner).cursorIndex);
         PacketSender.getInstance().sendRect(0, 0, 0, unit.xPos, 0);
      } else {
         GridPoint point = (GridPoint)((ChoiceMenuScreen)this.owner.owner).entries.elementAt(((ChoiceMenuScreen)this.owner.owner).cursorIndex);
         PacketSender.getInstance().sendRect(0, 0, 0, point.itemId, 1);
      }

      GameCanvas.refreshScreen();
   }
}
