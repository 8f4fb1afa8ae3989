package game.ui;

public final class ClearStateAction implements Command2 {
   private BattleScreen view;

   ClearStateAction(BattleScreen view) {
      this.view = view;
   }

   public final void execute() {
      this.view.font.setStyle(0);
      Board2.getInstance().statusText = Strings.get("");
      Board2.refreshNeeded = false;
   }
}
