package unnamed;

// the yes of the page-8 box (DialogAction): the page's flag goes down, the box closes and the page's left key does
// nothing, as game.ui2's SettingsAction (its send, sendClose, is written plain there too)
public class MenuInitAction implements Command2 {
   public MenuInitAction(DialogAction dialogAction) {
   }
   public void execute() {
      GameCanvas.gameScreen.player.ready = false;
      GameCanvas.clearOverlay();
      ((MainCanvas) InventoryScreen.getInstance()).leftItem = new MenuItem("", new EmptyCommand2(this));
   }
}
