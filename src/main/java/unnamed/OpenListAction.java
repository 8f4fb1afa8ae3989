package unnamed;

import java.util.Vector;

public final class OpenListAction implements Action {
	final MenuBuilderAction owner;

	OpenListAction(MenuBuilderAction owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {		
		Item2 item = (Item2) ((Vector) ItemTable.tabLists.elementAt(ItemTable.getTabIndex(owner.table))).elementAt(owner.table.index);
		Game.input.showInput(Messages.t(""), new NumberInputAction(this, item), 3, 10, true);
		Game.overlay = Game.input;				
	}
}
