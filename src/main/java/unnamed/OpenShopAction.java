/*
 * Command that opens a new item list in mode 5 and switches it to the stored world.
 */
package unnamed;

public final class OpenShopAction implements Command2 {
   private GameWorld page;

   OpenShopAction(GameWorld world) {
      this.page = world;
   }

   public final void execute() {
      ItemList screen = new ItemList();
      screen.open((byte)5, false);
      screen.switchTo(this.page);
   }
}
