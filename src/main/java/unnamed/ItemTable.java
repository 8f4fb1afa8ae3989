package unnamed;

import java.util.Vector;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ItemTable {
   public static Vector tabLists;
   public static int getTabIndex(SlotData arg0) {
      return 0;
   }
}
