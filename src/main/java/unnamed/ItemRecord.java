/*
 * Holds an item's display name and description. The three tier values become 2 when type equals
 * the string from CipherTableWorker.decryptString and 3 otherwise; color is stored as sortOrder
 * and state starts at 0.
 */
package unnamed;

public final class ItemRecord {
   public String name;
   public String description;
   public short tierOne;
   public short tierTwo;
   public short tierThree;
   public short sortOrder;
   public short state;

   public ItemRecord(byte itemId, String name, String type, String info, String extra, String description, int color, int itemType) {
      this.name = name;
      this.description = description;
      if (type.equals(CipherTableWorker.decryptString(""))) {
         this.tierOne = 2;
         this.tierTwo = 2;
         this.tierThree = 2;
      } else {
         this.tierOne = 3;
         this.tierTwo = 3;
         this.tierThree = 3;
      }

      this.sortOrder = (short)color;
      this.state = 0;
   }
   public String label;
   public int maxValue;
   public String statusText;
   public int tierFour;
}
