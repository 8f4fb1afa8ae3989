/*
 * A UnitSprite carrying one extra public int, slotState.
 */
package unnamed;

public class ItemSprite extends UnitSprite {
   public int slotState;
}
