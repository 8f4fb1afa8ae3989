package unnamed;

public final class CloseMenuAction2 implements Action
{
    CloseMenuAction2(final SoftKeyScreen softKeyScreen) {
        super();
    }
    
    public final void execute() {
        PacketSender.getInstance().sendMenuCode(6);
        GameCanvas.resetScreen();
    }
}
