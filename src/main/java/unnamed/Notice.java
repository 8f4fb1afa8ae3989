package unnamed;

public class Notice {
   public short index;
   public String text;
   public Notice(short itemId, String name, int level, byte mode) {
   }
   public Notice(short itemId, String name, byte level, byte mode) {
   }
}
