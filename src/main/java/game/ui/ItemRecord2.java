/*
 * Plain data holder for an item's kind, level, x/y coordinates and extent, with no behaviour.
 */
package game.ui;

public final class ItemRecord2 {
   public byte kind;
   public byte level;
   public short coordX;
   public short coordY;
   public short extent;
}
