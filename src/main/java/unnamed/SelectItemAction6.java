package unnamed;

import java.util.Vector;

public final class SelectItemAction6 implements Command2
{
	private TabMenuScreen owner;

	SelectItemAction6(TabMenuScreen tabMenuScreen)
	{
		this.owner = tabMenuScreen;
	}

	public final void execute()
	{
		// Invalid index
		if (this.owner.selectedItem < 0)
		{
			return;
		}

		// Pass the chosen item of the current tab to the screen
		Unit item = (Unit) ((Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex(this.owner))).elementAt(this.owner.selectedItem);
		this.owner.onItemChosen(0, item);
	}
}
