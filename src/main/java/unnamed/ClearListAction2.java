package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ClearListAction2 implements Command2 {
   public ClearListAction2(TextScreen arg0) {
   }
   public void execute() {
   }
}
