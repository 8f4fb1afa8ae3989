package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StatusAction implements Command2 {
   public StatusAction(TaskItem item) {
   }
   public void execute() {
   }
}
