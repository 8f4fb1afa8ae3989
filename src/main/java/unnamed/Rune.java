/*
 * Subclass of LevelData that declares nothing and only inherits behaviour.
 */
package unnamed;

public class Rune extends LevelData {
}
