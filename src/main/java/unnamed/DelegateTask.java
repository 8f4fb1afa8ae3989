/*
 * Each execute runs whatever command ChatView.getBackground returns for the target action's owner.
 */
package unnamed;

public final class DelegateTask implements Command2 {
    private MenuOpenAction2 target;

    DelegateTask(MenuOpenAction2 action) {
        this.target = action;
    }

    public final void execute() {
        ChatView.getBackground(this.target.owner).execute();
    }
}
