/*
 * A Command2 built from a GameWorld it does not store; execute is empty.
 */
package unnamed;

public class ItemUseHandler implements Command2 {
   public ItemUseHandler(GameWorld world) {
   }
   public void execute() {
   }
}
