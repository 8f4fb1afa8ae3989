/*
 * Sends 0, the player's code and its flag as one packet, then stops the player and repaints.
 */
package game.ui2;

public final class ResumeAction4 implements Action
{
    private ScriptPlayer screen;

    ResumeAction4(final ScriptPlayer player) {
        this.screen = player;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteShortByte(0, this.screen.code, this.screen.flag);
        this.screen.running = false;
        GameCanvas.refresh();
    }
}
