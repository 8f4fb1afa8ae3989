package unnamed;

import javax.microedition.lcdui.Image;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ImageLoader {
   public static InventoryScreen instance;
   public Image getImage(String arg0) {
      return null;
   }
   public static Image load(String arg0) {
      return null;
   }
}
