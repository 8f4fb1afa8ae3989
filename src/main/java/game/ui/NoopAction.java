/*
 * Command that does nothing; its constructor ignores the item screen it is given.
 */
package game.ui;

public final class NoopAction implements Command2 {

    NoopAction(ItemMenuScreen itemScreen) {
        // no-op
    }

    @Override
    public final void execute() {
        // no-op
    }
}
