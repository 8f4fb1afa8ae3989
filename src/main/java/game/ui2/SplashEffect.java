/*
 * A PlayerAnimator whose constructor ignores its argument and adds nothing to the base.
 */
package game.ui2;

public class SplashEffect extends PlayerAnimator {
    public SplashEffect(int value) {}
}
