package unnamed;

public final class ClearTargetAction implements Command2
{
    ClearTargetAction(final ButtonHandler buttonHandler) {
        super();
    }
    
    public final void execute() {
        GameCanvas.overlay = null;
    }
}
