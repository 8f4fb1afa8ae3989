package unnamed;

public final class ClearHandlerTask implements Command2 {
    ClearHandlerTask(LoadPageAction page) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
