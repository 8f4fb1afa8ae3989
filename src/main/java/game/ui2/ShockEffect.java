package game.ui2;

public class ShockEffect extends PlayerAnimator {
    public ShockEffect(int value) {}
}
