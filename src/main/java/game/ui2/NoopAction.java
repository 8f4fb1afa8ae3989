/*
 * Action whose execute does nothing; the screen argument is not kept.
 */
package game.ui2;

public final class NoopAction
implements Action {

    NoopAction(TabMenuScreen screen) {
    }

    public final void execute() {
    }
}
