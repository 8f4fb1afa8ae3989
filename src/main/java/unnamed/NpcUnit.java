/*
 * A UnitSprite subtype with no members of its own.
 */
package unnamed;

public class NpcUnit extends UnitSprite {
}
