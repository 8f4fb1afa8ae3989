/*
 * A Command2 whose constructor keeps nothing of its TaskItem and whose execute does nothing.
 */
package unnamed;

public class StatusAction implements Command2 {
   public StatusAction(TaskItem item) {
   }
   public void execute() {
   }
}
