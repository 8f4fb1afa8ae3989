package game.ui2;

// The key of the info box (GameCanvas.showInfo): closes the box, as its twins game.ui ClearResultTask and unnamed ClearPendingTask.
public class ActionBack implements Action {
    public void execute() {
        GameCanvas.overlay = null;
    }
}
