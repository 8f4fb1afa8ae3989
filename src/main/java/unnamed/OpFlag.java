package unnamed;

public class OpFlag extends ActorAnimator {
   public OpFlag(boolean flag) {
   }
}
