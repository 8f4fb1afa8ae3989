package unnamed;

// Missing from the first commit: the option tabs' menu row (TabMenuScreen.addOptions) that opens the amount box; its
// confirm, ConfirmAmountCommand, reads this screen's entry at actionIndex
public class OpenSettingsAction implements Command2 {
   final TabMenuScreen screen;

   public OpenSettingsAction(TabMenuScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      GameCanvas.fieldScreen.show(CipherTableWorker.decryptString(""), new ConfirmAmountCommand(this), 3, 10, true);
      GameCanvas.overlay = GameCanvas.fieldScreen;
   }
}
