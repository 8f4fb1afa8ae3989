/*
 * A Command2 whose constructor ignores the world and whose execute does nothing.
 */
package unnamed;

public class EndTurnAction implements Command2 {
   public EndTurnAction(GameWorld world) {
   }
   public void execute() {
   }
}
