package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class FlameEffect {
   public FlameEffect(int arg0, int arg1, short arg2, byte arg3, boolean arg4) {
   }
}
