package unnamed;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Banner {
   public int baseline;
   public String caption;
   public boolean finished;
   public int left;
   public int posX;
   public int slideX;
   public String title;
   public int top;
   public Banner(GameWorld arg0, String arg1, int arg2, int arg3) {
   }
}
