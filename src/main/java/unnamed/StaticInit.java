package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StaticInit {
   public static void register(int arg0) {
   }
   public static void run(int arg0) {
   }
   public static void init(int arg0) {
   }
}
