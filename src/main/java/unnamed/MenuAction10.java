/*
 * A Command2 given a GameWorld it drops; execute performs no action.
 */
package unnamed;

public class MenuAction10 implements Command2 {
   public MenuAction10(GameWorld world) {
   }
   public void execute() {
   }
}
