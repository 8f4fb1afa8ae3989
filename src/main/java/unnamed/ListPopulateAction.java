/*
 * A Command2 that keeps no reference to its GameWorld; execute does nothing.
 */
package unnamed;

public class ListPopulateAction implements Command2 {
   public ListPopulateAction(GameWorld gameScreen) {
   }
   public void execute() {
   }
}
