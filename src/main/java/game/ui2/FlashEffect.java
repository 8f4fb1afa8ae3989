package game.ui2;

public class FlashEffect extends PlayerAnimator {

}
