package game.ui;

/**
 * No-op action. The constructor argument is unused.
 */
public final class NoOpAction8 implements Command2 {
    NoOpAction8(MenuScreen2 noticeboardScreen) {
    }

    /** Does nothing. */
    public final void execute() {
    }
}
