package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class RadarTable {
   public static int[] xs;
   public static int[] ys;
}
