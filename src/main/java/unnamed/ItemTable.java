package unnamed;

import java.util.Vector;

public class ItemTable {
   public static Vector tabLists;
   public static int getTabIndex(SlotData table) {
      return 0;
   }
}
