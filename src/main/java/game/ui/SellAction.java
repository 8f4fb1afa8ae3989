/*
 * Command that increments the count of the profile whose code is the item's y value, then removes
 * that item from the owning grid's slots.
 */
package game.ui;

public final class SellAction implements Command2 {
	
	SellAction(GridScreen screen, Coord2 item) {
		this.owner = screen;
		this.item = item;
	}

	public final void execute() {
		Profile profile = Profile.findByCode(this.item.y);
		++profile.count;
		this.owner.itemSlots.removeElement(this.item);
	}

	private GridScreen owner;
	private final Coord2 item;
}
