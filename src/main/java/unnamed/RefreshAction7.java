package unnamed;

public final class RefreshAction7 implements Command2 {
   private MenuScreen owner;

   RefreshAction7(MenuScreen owner) {
      this.owner = owner;
   }

   public final void a() {
      this.owner.refresh();
   }
}
