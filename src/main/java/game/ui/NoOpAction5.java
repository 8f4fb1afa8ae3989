/*
 * Command whose execute does nothing; its constructor ignores the screen it is given.
 */
package game.ui;

public final class NoOpAction5 implements Command2 {

    NoOpAction5(ItemMenuScreen screen) {
    }

    public final void execute() {
    }
}
