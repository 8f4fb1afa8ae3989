package unnamed;

public class OpInverseSubBytes extends ActorAnimator {
}
