/*
 * Groups item, extra and slot vectors with mode bytes. The two-argument form makes items the same
 * vector as slots, so both names share contents.
 */
package unnamed;

import java.util.Vector;

public final class ItemLists {
   public Vector items = new Vector();
   public Vector extras = new Vector();
   public Vector slots = new Vector();
   public byte state = 0;
   public byte mode = 0;

   public ItemLists(Vector items) {
      this.items = items;
   }

   public ItemLists(Vector slots, Vector extras) {
      this.slots = slots;
      this.extras = extras;
      this.items = slots;
   }
}
