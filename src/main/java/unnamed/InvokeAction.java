package unnamed;

public final class InvokeAction implements Command2 {
	private GameMapScreen target;
	private final short key;
	private final int x;
	private final int y;

	InvokeAction(
			 GameMapScreen gameMap,
				 short s,
				 int xx,
				 int yy) {
		this.target = gameMap;
		this.key = s;
		this.x = xx;
		this.y = yy;
	}

	public final void a() {
		this.target.applyAt(key, x, y);
	}
}
