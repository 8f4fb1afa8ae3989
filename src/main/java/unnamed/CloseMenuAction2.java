package unnamed;

public final class CloseMenuAction2 implements Command2
{
    CloseMenuAction2(final MainCanvas softKeyScreen) {
        super();
    }
    
    public final void execute() {
        PacketSender.getInstance().sendIntValue(6);
        GameCanvas.clearOverlay();
    }
}
