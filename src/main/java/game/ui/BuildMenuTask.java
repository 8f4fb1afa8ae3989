/*
 * Builds a popup menu of labelled actions and passes it to the shared loader, opening at index 0.
 */
package game.ui;

public final class BuildMenuTask implements Command2 {
	final MenuScreen4 owner;
	BuildMenuTask(MenuScreen4 menu) {
		owner = menu;
	}
	public final void execute() {
		java.util.Vector vector;
		(vector = new java.util.Vector()).addElement(new game.ui.MenuItem2(Strings.text(""), new RefreshAction11(this)));
		// Remote flag 31 adds the scan and search entries; without it the menu has two items.
		if(RemoteConfigLoader.flags[31]) {
			vector.addElement(new game.ui.MenuItem2(Strings.text(""), new ScanThread()));
			vector.addElement(new game.ui.MenuItem2(Strings.text(""), new game.ui.SearchThread()));
		}
		vector.addElement(new game.ui.MenuItem2(Strings.text(""), new ScrollAction(this)));
		MainCanvas.loader.showMenu((java.util.Vector)vector, 0);
	}
}
