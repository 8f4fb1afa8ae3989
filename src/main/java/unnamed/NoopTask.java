/*
 * Built package-privately from an ItemList it ignores; execute does nothing.
 */
package unnamed;

public final class NoopTask implements Command2 {
    NoopTask(ItemList screen) {
    }

    public final void execute() {
    }
}
