/*
 * Does nothing when executed, and the screen passed to the constructor is ignored.
 */
package unnamed;

public final class NoOpCommand2 implements Command2 {
    NoOpCommand2(TabMenuScreen screen) {
    }

    public final void execute() {
    }
}
