/*
 * Subclass of ActorAnimator that declares nothing, so it only inherits behaviour.
 */
package unnamed;

public class OpTransform extends ActorAnimator {
}
