package unnamed;

public class LevelInfo {
   public int count;
   public short kind;
   public int level;
   public String[] options;
   public String text;
   public String title;
   public LevelInfo(ListMenu listMenu) {
   }
}
