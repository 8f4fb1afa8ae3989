/*
 * The constructor ignores its ItemMenu argument, and execute does nothing.
 */
package game.ui2;

public final class NoopAction4
implements Action {
    NoopAction4(ItemMenu outer) {
    }

    public final void execute() {
    }
}
