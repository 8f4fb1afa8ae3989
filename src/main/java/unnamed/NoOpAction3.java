/*
 * Command whose execute does nothing; the screen passed to the constructor is discarded.
 */
package unnamed;

public final class NoOpAction3 implements Command2 {

    NoOpAction3(TabMenuScreen screen) {
    }

    @Override
    public final void execute() {
    }
}
