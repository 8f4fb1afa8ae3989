package unnamed;

public class GameGUI {
   public static void loadStats(int statsId) {
   }
}
