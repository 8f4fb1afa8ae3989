package unnamed;

public class OpInverseFinal extends ActorAnimator {
}
