/*
 * Hands the owner's item at the shared static Player.selectedIndex to the owner's onSelect.
 */
package unnamed;

public final class SelectElementCommand implements Command2 {
	private Player owner;

	SelectElementCommand(Player screen) {
		owner = screen;
	}

	public final void execute() {
		owner.onSelect(owner.items.elementAt(Player.selectedIndex));
	}
}
