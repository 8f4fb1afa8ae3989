package game.ui;

public final class ShowMenuTask implements Command2 {
   private OptionsAction owner;

   ShowMenuTask(OptionsAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      DialogMenu.getInstance(owner.owner).show();
   }
}
