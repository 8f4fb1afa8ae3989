package game.ui2;

public class TileStateUpdater extends PlayerAnimator {
    public TileStateUpdater(boolean flag) {}
}
