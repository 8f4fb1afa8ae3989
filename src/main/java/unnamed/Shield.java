/*
 * Subclass of UnitSprite that declares nothing and only inherits behaviour.
 */
package unnamed;

public class Shield extends UnitSprite {
}
