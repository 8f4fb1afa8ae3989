/*
 * Command that sends a build queue's id and flag to the server, marks that queue inactive and
 * repaints the canvas.
 */
package unnamed;

public final class ClosePanelAction2 implements Command2
{
    private BuildQueue state;
    
    ClosePanelAction2(final BuildQueue state) {
        this.state = state;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendByteShortByteCommand(0, this.state.queueId, this.state.flag);
        this.state.active = false;
        GameCanvas.refreshCanvas();
    }
}
