/*
 * Holds a label index and a position. When run, it asks the grid map screen to show that label at
 * the stored position.
 */
package game.ui2;

public final class PlaceAction implements Action {

	private GridMapScreen screen;

	private final short index;

	private final int x;

	private final int y;

	PlaceAction(GridMapScreen screen, short index, int x, int y) {
		this.screen = screen;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public void execute() {
		screen.showLabel(index, x, y);
	}
}
