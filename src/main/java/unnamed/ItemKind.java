/*
 * Extends ItemData3 with public count and duration integers.
 */
package unnamed;

public class ItemKind extends ItemData3 {
   public int count;
   public int duration;
}
