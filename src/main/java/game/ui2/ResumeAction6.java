/*
 * Sets the automation busy flag, then activates the item list menu.
 */
package game.ui2;

public final class ResumeAction6 implements Action
{
	ResumeAction6 (MenuCommand base)
	{
		
	}

	public final void execute()
	{
		AutomationThread2.busy = true;
		ItemListMenu.getInstance().activate();
	}
}
