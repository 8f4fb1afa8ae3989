package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class UnnamedQuit implements Command2 {
   public UnnamedQuit(SettingsScreen arg0) {
   }
   public void execute() {
   }
}
