/*
 * Subclass of BlockData that declares nothing and only inherits behaviour.
 */
package unnamed;

public class SpawnPoint extends BlockData {
}
