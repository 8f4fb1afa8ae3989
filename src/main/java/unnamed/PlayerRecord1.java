/*
 * Adds an int energy field, zero by default, to LivingEntity.
 */
package unnamed;

public class PlayerRecord1 extends LivingEntity {
   public int energy;
}
