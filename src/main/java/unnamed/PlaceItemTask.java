/*
 * Handles the inventory entry under the cursor. It hides the tip, stops when the queue is full,
 * and looks for an existing stack with the entry's item id. It then either shows a label at the
 * cursor cell or opens a purchase dialog.
 */
package unnamed;

public final class PlaceItemTask extends BoardContext
      implements Command2
{

	PlaceItemTask(final InventoryScreen inventoryscreen)
	{
		this.owner = inventoryscreen;
	}

	@Override
   public final void execute()
	{
		owner.hideTip();
		if (InventoryScreen.isQueueFull(owner))
		{
			return;
		}
		final Animation animation = (Animation) GameCanvas.gameScreen.messages.elementAt(owner.cursor);
		boolean flag = false;
		int i = 0;
		final ItemStack itemrecord2;
		if ((itemrecord2 = ItemStack.findById(animation.itemId)) != null)
		{
			i = itemrecord2.quantity;
			flag = true;
		}
		// With no stack found and free space, the label goes at the cell; cursor 7 with 4 columns
		// gives x 54 and y 18.
		if (!flag && GameCanvas.gameScreen.player.hasSpace())
		{
			InventoryScreen.addLabel(owner, KeyScheduleThread.decrypt(""), owner.cursor % owner.columns * 18, owner.cursor / owner.columns * 18);
			return;
		}
		final Animation animation2 = GameResources.findItemByKey(animation.itemId);
		GameCanvas.fieldScreen.show(KeyScheduleThread.decrypt(""), new PurchaseAction(this, animation2, animation, i), 1, 4, true);
		GameCanvas.overlay = GameCanvas.fieldScreen;

	}
}
