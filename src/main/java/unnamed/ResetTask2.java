/*
 * Resets the packet sender and shows the radar aimed at the owner's currentMapId2 at 0, 0, then
 * clears both the pending save and pending load flags.
 */
package unnamed;

public final class ResetTask2 implements Command2 {
    private GameWorld owner;

    ResetTask2(GameWorld world) {
        this.owner = world;
    }

    public final void execute() {
        PacketSender.getInstance().reset();
        RadarScreen.getInstance().show();
        RadarScreen.getInstance().setTarget(this.owner.currentMapId2, 0, 0);
        GameWorld.pendingSave = false;
        GameWorld.pendingLoad = false;
    }
}
