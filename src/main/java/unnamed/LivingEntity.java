/*
 * A TheLand subtype adding no fields or methods.
 */
package unnamed;

public class LivingEntity extends TheLand {
}
