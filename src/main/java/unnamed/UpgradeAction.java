/*
 * Purchase step: adds amount of the item's kind to the host owner's animations list, merging into
 * the first entry of that kind. It then charges price times amount to gold when the resource's
 * mode is 0, and to soundVolume otherwise, and shows a message.
 */
package unnamed;

public final class UpgradeAction implements Command2 {
	
	private PurchaseAction state;
	private final Animation item;
	private final int current;
	private final int amount;
	private final Animation resource;

	UpgradeAction(PurchaseAction state, Animation item, int current, int amount, Animation resource)
	{
		this.state = state;
		this.item = item;
		this.current = current;
		this.amount = amount;
		this.resource = resource;
	}

	public final void execute() {
		boolean pending = false;
		for (int i = 0, l = this.state.host.owner.animations.size(); i < l; i ++)
		{
			Animation qcomponent = (Animation) this.state.host.owner.animations.elementAt(i);
			if (qcomponent.kind == this.item.kind)
			{
				// The cap is checked only against an existing entry. Current 100, stored 150 and
				// amount 60 give 310, which is refused with nothing charged; amount 50 gives
				// exactly 300 and passes.
				if (this.current + qcomponent.quantity + this.amount > 300) {
					GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
					return;
				}
				else
				{
					pending = true;
					qcomponent.quantity = (short)(qcomponent.quantity + this.amount);
					break;
				}
			}
		}
		if (!pending)
		{
			Animation newcomponent = new Animation();
			newcomponent.kind = this.item.kind;
			newcomponent.quantity = (short)this.amount;
			this.state.host.owner.animations.addElement(newcomponent);
		}
		if (this.resource.mode == 0) GameCanvas.gameScreen.currentScreen.gold = (GameCanvas.gameScreen.currentScreen.gold - this.resource.price * this.amount);
		else GameCanvas.gameScreen.currentScreen.soundVolume -= this.resource.price * this.amount;
		GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
	}
}
