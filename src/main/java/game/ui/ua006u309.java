/*
 * Sends the entity's type code, byte 0, the command cast to a byte and short 0 through
 * sendFourFields.
 */
package game.ui;

public final class ua006u309 implements Command2 {
    private final Actor entity;
    private final int command;

    ua006u309(GridScreen owner, Actor entity, int command) {
        this.entity = entity;
        this.command = command;
    }

    public final void execute() {
        PacketSender.getInstance().sendFourFields(this.entity.typeCode, (byte) 0, (byte) this.command, (short) 0);
    }
}
