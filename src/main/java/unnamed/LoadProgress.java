package unnamed;

public class LoadProgress {
   public static void step(int value) {
   }
}
