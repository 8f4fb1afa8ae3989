package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Flags {
   public static boolean paused;
   public static boolean running;
   public static void sendKey(byte arg0) {
   }
}
