/*
 * Replaces the shared menu with two entries, the stored item followed by one whose action builds
 * the main menu, and selects the first.
 */
package unnamed;

import java.util.Vector;

public final class ShowMenuAction3 implements Command2 {
	private final MenuItem menuItem;

	ShowMenuAction3(LoginScreen screen, MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	public final void execute() {
		Vector items = new Vector();
		items.addElement(this.menuItem);
		items.addElement(new MenuItem(Messages.text(""), new MainMenuBuilder(this)));
		GameCanvas.menu.setItems(items, 0);
	}
}
