/*
 * Does nothing when executed; the menu passed in is ignored.
 */
package unnamed;

public final class NoopAction2 implements Command2 {
    NoopAction2(ItemMenu itemMenu) {
    }

    public final void execute() {
    }
}
