/*
 * Runs selectCurrent on the ItemMenu it was built with.
 */
package game.ui;

public final class TargetAction implements Command2 {
    private ItemMenu target;

    TargetAction(ItemMenu targetObj) {
        this.target = targetObj;
    }

    public final void execute() {
        this.target.selectCurrent();
    }
}
