/*
 * Command that calls onEnter on the held ItemMenuScreen again, as if it were entered.
 */
package unnamed;

public final class ReloadCommand implements Command2 {
   private ItemMenuScreen list;

   ReloadCommand(ItemMenuScreen list) {
      this.list = list;
   }

   public final void execute() {
      this.list.onEnter();
   }
}
