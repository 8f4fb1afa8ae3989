package unnamed;

public final class ClearHandlerTask implements Command2 {
    ClearHandlerTask(LoadPageAction page) {
    }

    // the coin choice's "no" (MenuCommandA), as its siblings' ClearStateAction2 and SelectionClearer
    ClearHandlerTask(MenuCommandA owner) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
