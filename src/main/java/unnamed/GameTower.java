/*
 * A Rune subtype that declares no fields or methods of its own.
 */
package unnamed;

public class GameTower extends Rune {
}
