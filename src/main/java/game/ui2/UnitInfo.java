/*
 * Holds a unit's name, description and square footprint. A sizeType equal to the LabelText value
 * gives 2 by 2 and any other gives 3 by 3. id is stored as level, active starts at 0, and the
 * type, extra texts and extraValue are not stored.
 */
package game.ui2;

public final class UnitInfo {
   public String name;
   public String description;
   public short width;
   public short height;
   public short size;
   public short level;
   public short active;

   public UnitInfo(byte type, String name, String sizeType, String extraText1, String extraText2, String description, int id, int extraValue) {
      this.name = name;
      this.description = description;
      if (sizeType.equals(LabelText.text(""))) {
         this.width = 2;
         this.height = 2;
         this.size = 2;
      } else {
         this.width = 3;
         this.height = 3;
         this.size = 3;
      }

      this.level = (short)id;
      this.active = 0;
   }
    public int speed;
    public Object text;
    public int tier;
}
