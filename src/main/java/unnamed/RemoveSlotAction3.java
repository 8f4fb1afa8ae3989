package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class RemoveSlotAction3 implements Command2 {
   public RemoveSlotAction3(MenuOpenAction2 arg0) {
   }
   public void execute() {
   }
}
