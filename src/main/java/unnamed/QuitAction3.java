/*
 * Command that runs the action of the owner's right menu item and then clears the overlay. The
 * owner must be a MainCanvas, or the cast throws.
 */
package unnamed;

public final class QuitAction3 implements Command2
{
    private MenuTask2 task;

    QuitAction3(final MenuTask2 task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        ((MainCanvas) this.task.owner).rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
