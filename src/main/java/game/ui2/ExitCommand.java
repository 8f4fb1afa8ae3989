package game.ui2;

public final class ExitCommand implements Action {
   private BattleScreen screen;

   ExitCommand(BattleScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.network.disconnect();
      GameCanvas.showDialog(CipherWorker.decrypt(""), true);
   }
}
