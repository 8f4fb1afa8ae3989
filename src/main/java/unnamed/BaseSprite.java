package unnamed;

// The base of FrameSprite: its position and its end mark
public class BaseSprite {
   public boolean done;
   public int posX;
   public short posY;
}
