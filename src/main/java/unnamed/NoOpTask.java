/*
 * Command that does nothing when executed.
 */
package unnamed;

public final class NoOpTask implements Command2 {
   public final void execute() {
   }

   NoOpTask(ListMenu menu) {
   }
}
