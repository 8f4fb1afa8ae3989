/*
 * Command that hides the holder's tip, locks controller input using the player's levelLimit, and
 * replaces the left menu item with one whose command is a ResetStateAction4 tied to this action.
 */
package unnamed;

public final class ShowMenuAction2 implements Command2 {

    ShowMenuAction2(InventoryScreen holder) {
        this.holder = holder;
    }

    public final void execute() {
        this.holder.hideTip();
        GameCanvas.gameScreen.controller.lockInput(GameCanvas.gameScreen.player.levelLimit);
        ((MainCanvas)this.holder).leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ResetStateAction4(this));
    }

    private InventoryScreen holder;
   /**
    * The int argument is ignored; this delegates to the one-argument constructor.
    */
   public ShowMenuAction2(InventoryScreen screen, int value) {
      this(screen);
   }
}
