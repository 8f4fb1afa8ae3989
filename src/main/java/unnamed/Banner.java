package unnamed;

// the world's ticker line (GameWorld.drawBanner): it comes in from the right at x, runs left two pixels a frame and,
// once its text has passed the left edge, slides up out of the strip (GameWorld's frame step)
public class Banner {
   public boolean finished;
   public int posX;
   public int slideX;
   public String title;
   public Banner(GameWorld world, String text, int x, int y) {
      this.title = text;
      this.posX = x;
      this.slideX = y;
   }
}
