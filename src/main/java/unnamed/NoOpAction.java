/*
 * Package-private constructor takes an ItemMenuScreen it ignores; execute does nothing.
 */
package unnamed;

public final class NoOpAction implements Command2 {
    NoOpAction(ItemMenuScreen menu) {
    }

    public final void execute() {
    }
}
