package unnamed;

public class OpRound extends ActorAnimator {
   public OpRound(int value) {
   }
}
