package unnamed;

public class SpriteModule {
   public int height;
   public int id;
   public int width;
   public int x;
   public int y;
}
