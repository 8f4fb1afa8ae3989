/*
 * Checks the inventory screen's arrangement, then sends the slot item list and per-slot counts to
 * the server and clears the screen. Two count checks run first and stop with a message if either
 * fails. Slot 2 goes first in the list, followed by the other non-null slots in index order.
 */
package unnamed;

import java.util.Vector;

public final class CommitLayoutAction implements Command2 {
	private InventoryScreen screen;

	CommitLayoutAction( InventoryScreen inventory) {
		this.screen = inventory;
	}

	@Override
	public final void execute() {
		if (screen.countItems(true) < 5) {
			GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
			return;
		}
		if (screen.countItems(false) < InventoryScreen.requiredCount) {
			GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt("") + InventoryScreen.requiredCount + KeyScheduleThread.decrypt(""));
			return;
		}
		Vector idList = new Vector();
		if (InventoryScreen.getSlots(screen)[2] != null) {
			idList.addElement(InventoryScreen.getSlots(screen)[2]);
		}
		for (int i = 0; i < InventoryScreen.getSlots(screen).length; i++) {
			if (i != 2) {
				if (InventoryScreen.getSlots(screen)[i] != null) {
					idList.addElement(InventoryScreen.getSlots(screen)[i]);
				}
			}
		}
		// One byte per slot: an entry whose item name ends in "3" writes its count at index 2.
		// Counts above 127 wrap when cast to byte.
		byte[] countArr = new byte[6];
		for (int i = 0, j = screen.entries.size(); i < j; i++) {
			ItemStack record = (ItemStack) screen.entries.elementAt(i);
			Animation animation = GameResources.findItemByKey(record.itemId);
			// the last character of the name is the 1-based slot number
			countArr[Integer.parseInt(animation.name.substring(animation.name.length() - 1)) - 1] = (byte) record.count;
		}
		for(int k = 0; k < countArr.length; k++) System.out.println(countArr[k]);
		PacketSender.getInstance().sendVectorAndBytes(idList, countArr);
		GameCanvas.showHelp(KeyScheduleThread.decrypt(""), false);
		// Slots and entries are cleared only after the packet is built from them. The right soft
		// key's action then runs.
		for (int kk = 0; kk < InventoryScreen.getSlots(screen).length; kk++) {
			InventoryScreen.getSlots(screen)[kk] = null;
		}
		if (this.screen.entries != null) {
			this.screen.entries.removeAllElements();
		}
		screen.rightItem.action.execute();
	}

}
