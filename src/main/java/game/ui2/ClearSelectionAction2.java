/*
 * Sends a zero byte over the panel's network, then resets the item grid's message and clears its
 * refresh flag.
 */
package game.ui2;

public final class ClearSelectionAction2 implements Action
{
	
	private BattleScreen panel;
	
	ClearSelectionAction2 (BattleScreen base)
	{
		panel = base;
	}
	
	public final void execute()
	{
		panel.network.sendByteFlush2(0);
		ItemGridScreen2.getInstance().message = MessageStrings.get("");
		ItemGridScreen2.getInstance().refreshNeeded = false;
	}
}
