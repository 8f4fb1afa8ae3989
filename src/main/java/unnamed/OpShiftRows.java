package unnamed;

public class OpShiftRows extends ActorAnimator {
   public OpShiftRows(int value) {
   }
}
