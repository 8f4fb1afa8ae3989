/*
 * Command that runs the action of the owner's right menu item and then clears the overlay. The
 * owner must be a MainCanvas, or the cast throws.
 */
package unnamed;

public final class LeaveAction implements Command2 {
    private MenuTask2 task;
    
    LeaveAction(final MenuTask2 task) {
        this.task = task;
    }
    
    public final void execute() {
        ((MainCanvas) this.task.owner).rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
