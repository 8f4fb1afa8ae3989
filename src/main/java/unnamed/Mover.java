package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Mover {
   public Mover(ActionPlanner arg0, Slot arg1, int arg2, int arg3, Slot arg4) {
   }
   public void execute() {
   }
}
