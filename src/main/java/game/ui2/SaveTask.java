/*
 * Moves every listed entry back into the grid slots, sends the grid with the footer count and
 * pending sequence, then runs the right soft-key action and clears touch.
 */
package game.ui2;

public final class SaveTask implements Action {

	private final byte[][] data;

	private ItemGridScreen2 owner;

	SaveTask(ItemGridScreen2 grid, byte[][] data) {
		this.owner = grid;
		this.data = data;
	}

	@Override
	public void execute() {
		int num = owner.entries.size();
		// Walks from the end so the loop still visits every index if moving an entry removes it
		// from the list.
		for (int i = num - 1; i >= 0; i--) {
			ItemRecord itemRecord = (ItemRecord)owner.entries.elementAt(i);
			ItemGridScreen2.moveEntryToSlots(owner, itemRecord);
		}
		PacketSender.getInstance().sendGrid((short)owner.footerItems.size(), ItemGridScreen2.pendingSeq, data);
		System.out.println(ItemGridScreen2.pendingSeq);
		owner.rightItem.action.execute();
		GameCanvas.clearTouch();
	}
}
