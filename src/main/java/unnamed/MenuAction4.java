/*
 * Takes a GameWorld without storing it; its execute body is empty.
 */
package unnamed;

public class MenuAction4 implements Command2 {
   public MenuAction4(GameWorld world) {
   }
   public void execute() {
   }
}
