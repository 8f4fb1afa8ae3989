package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class RotatingOrb {
   public String[] labels;
   public RotatingOrb(int arg0, int arg1, Actor arg2, int arg3, boolean arg4) {
   }
}
