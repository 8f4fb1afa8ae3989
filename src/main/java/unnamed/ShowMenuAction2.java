package unnamed;

public final class ShowMenuAction2 implements Command2 {

    ShowMenuAction2(InventoryScreen holder) {
        this.holder = holder;
    }

    public final void execute() {
        this.holder.resetState();
        GameCanvas.gameScreen.controller.lockInput(GameCanvas.gameScreen.player.levelLimit);
        ((MainCanvas)this.holder).leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ResetFlagAction(this));
    }

    private InventoryScreen holder;
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public ShowMenuAction2(InventoryScreen screen, int value) {
   }
}
