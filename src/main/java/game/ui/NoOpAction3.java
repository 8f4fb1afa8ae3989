/*
 * Command whose execute does nothing, so choosing it changes no state.
 */
package game.ui;

public final class NoOpAction3 implements Command2 {
    NoOpAction3(MenuScreen4 owner) {
    }

    public final void execute() {
    }
}
