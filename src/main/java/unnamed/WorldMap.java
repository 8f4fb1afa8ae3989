package unnamed;

public class WorldMap {
   public static int currentLevelIndex;
}
