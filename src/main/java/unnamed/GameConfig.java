package unnamed;

public class GameConfig {
   public int iconId;
   public int typeId;
}
