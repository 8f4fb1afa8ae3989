package unnamed;

public class InitTracker {
   public static void onClassInit(int value) {
   }
   public static void track(int value) {
   }
}
