package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class OpenSettingsAction implements Command2 {
   public OpenSettingsAction(TabMenuScreen arg0) {
   }
   public void execute() {
   }
}
