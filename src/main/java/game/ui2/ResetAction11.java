/*
 * Runs the task's overlay action, resets its state, and then clears its returning flag, in that
 * order.
 */
package game.ui2;

public final class ResetAction11 implements Action {
    private AimScreen task;

    ResetAction11(AimScreen task) {
        this.task = task;
    }

    public final void execute() {
        this.task.overlay.execute();
        this.task.resetState();
        this.task.returning = false;
    }
}
