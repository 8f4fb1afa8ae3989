/*
 * Action whose execute does nothing; the constructor argument is not kept.
 */
package game.ui2;

public final class NoOpAction2 implements Action {

    private AimScreen owner;

    NoOpAction2(AimScreen owner) {
    }

    @Override
    public final void execute() {
    }

}
