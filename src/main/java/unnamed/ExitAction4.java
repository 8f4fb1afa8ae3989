package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ExitAction4 implements Command2 {
   public ExitAction4(ChatView arg0) {
   }
   public void execute() {
   }
}
