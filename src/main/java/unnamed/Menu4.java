/*
 * Takes focus off the owner's tab, then opens a two-entry menu list at entry 0, wrapping this
 * command in both item actions.
 */
package unnamed;

import java.util.Vector;

public final class Menu4 implements Command2
{
	final TabMenuScreen owner;

	Menu4(TabMenuScreen screen)
	{
		this.owner = screen;
	}

	public final void execute()
	{
		this.owner.tabFocused = false;
		Vector vector = new Vector();
		vector.addElement(new MenuItem(Messages.t(""), new SelectItemAction7(this)));
		vector.addElement(new MenuItem(Messages.t(""), new StartLoadTask(this)));
		GameCanvas.menu.showList(vector, 0);
	}
}
