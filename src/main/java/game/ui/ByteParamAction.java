/*
 * Command that forwards its stored int and the last two bytes of its stored array to
 * BattleScreen.handleSelect, last byte first.
 */
package game.ui;

public final class ByteParamAction implements Command2 {
	private BattleScreen handler;

	private final int value;

	private final byte[] bytes;

	ByteParamAction(final BattleScreen battle, final int amount, final byte[] data) {
		handler = battle;
		value = amount;
		bytes = data;
	}

	@Override
	public final void execute() {
		// The array needs at least two bytes, or indexing throws ArrayIndexOutOfBoundsException.
		handler.handleSelect(value, bytes[bytes.length - 1], bytes[bytes.length - 2]);
	}
}
