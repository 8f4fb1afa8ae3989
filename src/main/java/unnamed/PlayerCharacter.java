/*
 * Subclass of PlayerRecord1 adding nothing; it inherits the energy field.
 */
package unnamed;

public class PlayerCharacter extends PlayerRecord1 {
}
