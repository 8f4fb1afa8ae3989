/*
 * A command whose execute does nothing; its constructor argument is dropped.
 */
package game.ui;

public final class NoopAction3 implements Command2 {
    // argument not used
    NoopAction3(ItemMenuScreen root) {
    }

    public final void execute() {
    }
}
