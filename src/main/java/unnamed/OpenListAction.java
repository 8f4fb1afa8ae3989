/*
 * Command that opens a numeric input for the unit chosen on its owner's tab screen and shows the
 * input as the overlay.
 */
package unnamed;

import java.util.Vector;

public final class OpenListAction implements Command2 {
	final MenuBuilderAction owner;

	OpenListAction(MenuBuilderAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {		
		// The screen's tab index picks the list and its itemIndex picks the unit, so itemIndex
		// must lie inside that tab's list.
		Unit item = (Unit) ((Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(owner.screen))).elementAt(owner.screen.itemIndex);
		GameCanvas.input.showInput(CipherTableWorker.decryptString(""), new NumberInputAction(this, item), 3, 10, true);
		GameCanvas.overlay = GameCanvas.input;				
	}
}
