/*
 * Command that rebuilds the command menu of the MenuScreen4 it was created for.
 */
package game.ui;

public final class CallbackTask implements Command2 {
    private MenuScreen4 target;

    CallbackTask(MenuScreen4 target) {
        this.target = target;
    }

    public final void execute() {
        MenuScreen4.buildCommandMenu(this.target);
    }
}
