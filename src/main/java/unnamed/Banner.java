package unnamed;

public class Banner {
   public int baseline;
   public String caption;
   public boolean finished;
   public int left;
   public int posX;
   public int slideX;
   public String title;
   public int top;
   public Banner(GameWorld world, String text, int x, int y) {
   }
}
