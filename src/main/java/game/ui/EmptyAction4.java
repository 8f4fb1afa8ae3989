package game.ui;

/**
 * Empty action. The constructor argument is unused.
 */
public final class EmptyAction4 implements Command2 {
    EmptyAction4(MenuScreen4 parent) {
    }

    public final void execute() {
    }
}
