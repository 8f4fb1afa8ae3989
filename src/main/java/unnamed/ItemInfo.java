/*
 * A plain record of public item fields, all set and read by other code: display text, prices and
 * values, sprite, image and icon ids, layout offsets, a tag Vector and int arrays for tiles and
 * values.
 */
package unnamed;

import java.util.Vector;

public class ItemInfo {
   public int category;
   public int columns;
   public int extra;
   public int extraCode;
   public int flag;
   public int goldValue;
   public int iconId;
   public short imageId;
   public int index;
   public String label;
   public short level;
   public int name;
   public int offsetX;
   public int offsetY;
   public int price;
   public short seatIndex;
   public int sellValue;
   public int slotKind;
   public short spriteId;
   public short spriteKey;
   public Vector tags;
   public String text;
   public short tier;
   public int[] tiles;
   public int type;
   public int typeCode;
   public int typeId;
   public int typeIndex;
   public int[] values;
}
