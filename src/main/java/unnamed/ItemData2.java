/*
 * Item record of ids, key, level, quantity and slot; one constructor sets only id.
 */
package unnamed;

public class ItemData2 {
   public short id;
   public short imageId;
   public int itemKey;
   public short level;
   public int quantity;
   public byte slotIndex;
   public ItemData2(short id) {
      this.id = id;
   }
   public ItemData2() {
   }
}
