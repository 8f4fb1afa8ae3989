package unnamed;

// the left key of the world's two-field box (GameWorld.openConfirmDialog): back to the world, as GameMenu's box
// (RefreshCommand); its centre key sends (SaveTask)
public class ItemListener implements Command2 {
   public ItemListener(GameWorld world) {
   }
   public void execute() {
      GameCanvas.gameScreen.show();
   }
}
