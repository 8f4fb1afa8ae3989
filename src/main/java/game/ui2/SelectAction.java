/*
 * When run, sends the follower's unit id and the chosen slot, with zero in the other two fields.
 */
package game.ui2;

public final class SelectAction implements Action {

	private final PathFollower item;

	private final int slot;

	SelectAction(ItemGridScreen2 parent, PathFollower item, int slot) {
		this.item = item;
		this.slot = slot;
	}

	public void execute() {
		PacketSender.getInstance().sendFourFields(item.unitId, (byte)0, (byte)slot, (short)0);
	}
}
