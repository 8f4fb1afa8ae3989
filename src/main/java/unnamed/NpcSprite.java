/*
 * A UnitSprite that adds a single public int, typeCode.
 */
package unnamed;

public class NpcSprite extends UnitSprite {
   public int typeCode;
}
