package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CommandAction4 implements Command2 {
   public CommandAction4(GameWorld arg0) {
   }
   public void execute() {
   }
}
