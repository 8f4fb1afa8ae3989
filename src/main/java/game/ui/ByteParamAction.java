package game.ui;

public final class ByteParamAction implements Action {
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
		handler.handleSelect(value, bytes[bytes.length - 1], bytes[bytes.length - 2]);
	}
}
