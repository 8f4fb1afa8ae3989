package game.ui2;

public final class MenuAction2 implements Action {
   private SettingsScreen controller;

   MenuAction2(SettingsScreen controller) {
      this.controller = controller;
   }

   public final void execute() {
      SettingsScreen.selectSlot(this.controller);
   }
}
