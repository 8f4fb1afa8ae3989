/*
 * A Command2 taking an int it does not keep; execute returns at once.
 */
package unnamed;

public class ItemLoaderThread implements Command2 {
   public ItemLoaderThread(int value) {
   }
   public void execute() {
   }
}
