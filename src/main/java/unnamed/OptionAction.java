/*
 * Implements Command2 with an execute that does nothing when called.
 */
package unnamed;

public class OptionAction implements Command2 {
   public void execute() {
   }
}
