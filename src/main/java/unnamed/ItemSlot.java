/*
 * A Unit subtype that adds no members of its own.
 */
package unnamed;

public class ItemSlot extends Unit {
}
