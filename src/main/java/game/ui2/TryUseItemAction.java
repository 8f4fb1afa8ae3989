package game.ui2;

public final class TryUseItemAction implements Action
{
	private ItemListScreen screen;

	TryUseItemAction(ItemListScreen itemScreen)
	{
		this.screen= itemScreen;
	}

	/**
	 * check if an item is selected, then try to use it
	 */
	public final void execute()
	{
		
		if(ItemListScreen.selectedItem==null)
		{
			GameCanvas.showDialogSafe(Strings.lookup(""));
			return ;
		}
		
		if(! this.screen.busy)
	   {
			PacketSender.getInstance().sendFourValues(ItemListScreen.selectedItem.xPos, 4, 0, 0);
		
		GameCanvas.showDialogSafe(Strings.lookup(""));
	   }
	}
}
