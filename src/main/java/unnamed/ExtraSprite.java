/*
 * Another UnitSprite subclass with no members of its own, so it behaves as its base.
 */
package unnamed;

public class ExtraSprite extends UnitSprite {
}
