/*
 * A Command2 taking a world and two strings, none kept; execute is empty.
 */
package unnamed;

public class MenuAction5 implements Command2 {
   public MenuAction5(GameWorld world, String text, String text2) {
   }
   public void execute() {
   }
}
