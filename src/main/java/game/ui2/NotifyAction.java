/*
 * When run, sends the item's xPos with code 11.
 */
package game.ui2;

public final class NotifyAction implements Action {

	private final Unit2 item;

	NotifyAction(ItemGridScreen2 owner, Unit2 item) {
		this.item = item;
	}

	public void execute() {
		PacketSender.getInstance().sendIntShort(11, item.xPos);
	}
}
