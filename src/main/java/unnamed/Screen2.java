/*
 * Implements Command2; the constructor ignores its GameWorld and execute does nothing.
 */
package unnamed;

public class Screen2 implements Command2 {
   public Screen2(GameWorld world) {
   }
   public void execute() {
   }
}
