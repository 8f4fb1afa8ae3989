package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class CommandAction3 implements Command2 {
   public CommandAction3(GameWorld arg0, int arg1) {
   }
   public void execute() {
   }
}
