package game.ui2;

public class EffectHandler extends PlayerAnimator {

}
