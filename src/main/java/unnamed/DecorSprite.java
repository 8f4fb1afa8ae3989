/*
 * A UnitSprite that adds nothing, so it acts just as its base.
 */
package unnamed;

public class DecorSprite extends UnitSprite {
}
