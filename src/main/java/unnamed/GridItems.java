package unnamed;

import java.util.Vector;

public class GridItems {
   public static Vector primaryItems;
   public static Vector secondaryItems;
}
