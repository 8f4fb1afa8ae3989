/*
 * Command that shows a profile's tip at the pixel corner of its 18-pixel grid cell.
 */
package game.ui;

public final class PlaceItemAction3 implements Command2 {
	private MenuScreen4 screen;
	private final Profile item;
	private final int index;

	PlaceItemAction3(MenuScreen4 board, Profile profile, int i) {
		this.screen = board;
		this.item = profile;
		this.index = i;
	}

	public final void execute() {
		// With 4 columns, index 6 gives x 2 * 18 = 36 and y 1 * 18 = 18.
		this.screen.showItemTip(this.item.code, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
	}
}
