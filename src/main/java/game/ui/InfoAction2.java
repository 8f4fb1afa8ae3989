/*
 * Command that takes the ItemInfo2 at the grid's current index c, joins its name and detail into
 * one message, and shows it as a choice handled by SaveHandler.
 */
package game.ui;

import java.util.Vector;

public final class InfoAction2 implements Command2 {
	final GridScreen owner;
	private final Vector items;

	InfoAction2(GridScreen owner, Vector items) {
		this.owner = owner;
		this.items = items;
	}

	public final void execute() {
		ItemInfo2 info;
		info = (ItemInfo2)this.items.elementAt(this.owner.c);
		MainCanvas.showChoice(new StringBuffer(Strings.text("")).append(info.name).append(Strings.text("")).append(info.detail).append(Strings.text("")).toString(), new SaveHandler(this));
	}
}
