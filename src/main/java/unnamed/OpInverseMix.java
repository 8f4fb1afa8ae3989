package unnamed;

public class OpInverseMix extends ActorAnimator {
}
