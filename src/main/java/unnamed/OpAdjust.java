/*
 * An ActorAnimator whose constructor takes an int and keeps nothing.
 */
package unnamed;

public class OpAdjust extends ActorAnimator {
   public OpAdjust(int value) {
   }
}
