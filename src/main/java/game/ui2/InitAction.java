package game.ui2;

/**
 * On its first run, shows an info message and runs a network configuration step, then hands the
 * selected level to the loader.
 */
public final class InitAction implements Action {
   private boolean loaded = false;

   InitAction(ItemListMenu menu) {
   }

   @Override
   public final void execute() {
      if(!this.loaded) {
         GameCanvas.showInfo(Strings.text(""), true);
         (new NetworkConfig()).execute();
         this.loaded = true;
      }

      // A selected index of -1 means no row is chosen, so nothing is loaded.
      if(ItemListMenu.selectedIndex != -1) {
         AutomationThread2.targetLevel = ItemListMenu.selectedIndex;
         GameCanvas.loader.execute();
      }

   }
}
