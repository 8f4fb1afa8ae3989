package game.ui2;

public class MiscEffect extends PlayerAnimator {
    public MiscEffect(int value) {}
}
