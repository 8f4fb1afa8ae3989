package unnamed;

public final class RefreshAction14 implements Command2 {
   private GameMapScreen owner;

   RefreshAction14(GameMapScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.refreshList();
   }
}
