package unnamed;

public final class ClearTargetAction implements Action
{
    ClearTargetAction(final ButtonHandler buttonHandler) {
        super();
    }
    
    public final void execute() {
        GameCanvas.overlay = null;
    }
}
