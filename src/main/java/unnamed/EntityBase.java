/*
 * A UnitSprite subclass that adds nothing and behaves exactly as its base.
 */
package unnamed;

public class EntityBase extends UnitSprite {
}
