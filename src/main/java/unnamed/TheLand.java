package unnamed;

import java.util.Vector;

public class TheLand extends Actor2 {
   public static Vector itemList;
   public static Vector itemListB;
}
