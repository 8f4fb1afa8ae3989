package unnamed;

public class OpInverseShift extends ActorAnimator {
   public static int[][] offsets;
   public OpInverseShift(int value) {
   }
}
