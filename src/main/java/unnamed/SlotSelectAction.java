package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SlotSelectAction implements Command2 {
   public SlotSelectAction(TabMenuScreen arg0, int arg1) {
   }
   public void execute() {
   }
}
