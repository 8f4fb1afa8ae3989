package unnamed;

// The coin choice's "no" (MenuCommandA): closes the box, as its twins SelectionClearer and ClearStateAction2 do
public final class ClearMessageAction implements Command2 {
    ClearMessageAction(MenuCommandA owner) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
