package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CommandAction5 implements Command2 {
   public CommandAction5(GameWorld arg0) {
   }
   public void execute() {
   }
}
