package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class InitTracker {
   public static void onClassInit(int arg0) {
   }
   public static void track(int arg0) {
   }
}
