/*
 * Sends a command with the source's id, a zero byte, the amount as a byte and a zero short.
 * Amounts above 127 wrap in the byte cast.
 */
package unnamed;

public final class SendByteAction implements Command2 {
	private final BattleCanvas source;
	private final int arg;

	SendByteAction(
			InventoryScreen inventory,
				 BattleCanvas src,
				int amount) {
		this.source = src;
		this.arg = amount;
	}
	public final void execute() {
		PacketSender.getInstance().sendShortByteShortCommand(
				source.id, (byte) 0, (byte) arg, (short) 0);
	}
}
