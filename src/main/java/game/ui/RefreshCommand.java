package game.ui;

public final class RefreshCommand implements Command2 {
   RefreshCommand(OptionsScreen screen) {
   }

   public final void execute() {
      MainCanvas.refresh();
   }
}
