/*
 * A UnitSprite subtype that adds no members to its parent.
 */
package unnamed;

public class Hazard extends UnitSprite {
}
