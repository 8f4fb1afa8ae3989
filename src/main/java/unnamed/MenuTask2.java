/*
 * Drives an item menu's submit and enter flows through the shared static selection fields of
 * ItemMenu. execute sends a ServerRequest for the owner with code 0. submitSelection checks the
 * selection and, depending on the owner's mode, either sends a command packet or builds numbered
 * menu entries for the music player's list. onEnter always builds such a list, and can first
 * auto-pick a unit and items. Both list paths also write item ids and equipped flags into
 * ItemMenu's autoSelected and defaultId fields as a side effect.
 */
package unnamed;

import java.util.Vector;

public final class MenuTask2 implements Command2 {
	final ItemMenu owner;

	MenuTask2(ItemMenu owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		try {
			new ServerRequest(this.owner, 0).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Focus is cleared first. With no records or no slot, the method stops with a quiet message
	 * and messageMode turned off. Modes 0, 2, 3 and 4 send a packet; every other mode builds a
	 * list instead.
	 */
	public void submitSelection() {
		this.owner.focus = -1;
		if (ItemMenu.records.size() <= 0) {
			GameCanvas.showMessageQuiet(Messages.t(""));
			GameOverlay.messageMode = false;
			return;
		}
		if (ItemMenu.selectedSlot == null) {
			GameCanvas.showMessageQuiet(Messages.t(""));
			GameOverlay.messageMode = false;
			return;
		}
		// Any other mode, for example 1, takes the list path, and that path requires a selected
		// item.
		if (!(this.owner.mode == 0 || this.owner.mode == 2 || this.owner.mode == 3 || this.owner.mode == 4)) {
			if (ItemMenu.selectedItem == null) {
				GameCanvas.showMessageQuiet(Messages.t(""));
				GameOverlay.messageMode = false;
				return;
			}
			// ids and status stay parallel, in a fixed order: selected item, then compare item,
			// then highlight item. An absent item gets placeholder strings so later positions
			// don't shift.
			Vector ids = new Vector();
			Vector status = new Vector();
			ids.addElement(String.valueOf((int) ItemMenu.selectedItem.itemId));
			status.addElement(String.valueOf(ItemMenu.selectedItem.equipped ? 1 : 0));
			ItemMenu.autoSelectedA = ItemMenu.selectedItem.equipped;
			// defaultIdA is fixed at 11 whatever the item, while the C and B defaults take the
			// item ids, or -1 when the item is absent.
			ItemMenu.defaultIdA = 11;
			if (ItemMenu.compareItem != null) {
				ids.addElement(String.valueOf((int) ItemMenu.compareItem.itemId));
				status.addElement(String.valueOf(ItemMenu.compareItem.equipped ? 1 : 0));
				ItemMenu.autoSelectedC = ItemMenu.compareItem.equipped;
				ItemMenu.defaultIdC = ItemMenu.compareItem.itemId;
			} else {
				ids.addElement(Messages.t(""));
				status.addElement(Messages.t(""));
				ItemMenu.autoSelectedC = false;
				ItemMenu.defaultIdC = -1;
			}
			if (ItemMenu.highlightItem != null) {
				ids.addElement(String.valueOf((int) ItemMenu.highlightItem.itemId));
				status.addElement(String.valueOf(ItemMenu.highlightItem.equipped ? 1 : 0));
				ItemMenu.autoSelectedB = ItemMenu.highlightItem.equipped;
				ItemMenu.defaultIdB = ItemMenu.highlightItem.itemId;
			} else {
				ids.addElement(Messages.t(""));
				status.addElement(Messages.t(""));
				ItemMenu.autoSelectedB = false;
				ItemMenu.defaultIdB = -1;
			}
			ItemMenu.selectedSlotId = ItemMenu.selectedSlot.rowIndex;
			Vector items = new Vector();
			// Four entries, numbered 12 to 15, each with its own PollThread that shares the same
			// ids and status vectors.
			for (int i = 12; i <= 15; i++) {
				items.addElement(new MenuItem(CipherTableWorker.decryptString("") + i, new PollThread(this, ids, i, status)));
			}
			GameCanvas.musicPlayer.setItems(items, 3);
			// The overlay is dropped only on this list path; the packet paths leave it as it is.
			GameCanvas.overlay = null;
			return;
		}
		// Packet path: the second argument names the action, 1 for mode 0, 2 for mode 2, and 3 for
		// the final else, which can only be mode 3.
		if (ItemMenu.selectedItem != null) {
			if (this.owner.mode == 0) {
				PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedSlot.rowIndex, 1,
						(int) ItemMenu.selectedItem.itemId, ItemMenu.selectedItem.equipped ? 1 : 0);
				this.owner.cancelTarget = this.owner.cancelButton;
				// Of the packet modes, only mode 0 refreshes the owner's view after sending.
				this.owner.refreshView();
			} else if (this.owner.mode == 2) {
				PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedSlot.rowIndex, 2,
						(int) ItemMenu.selectedItem.itemId, ItemMenu.selectedItem.equipped ? 1 : 0);
				this.owner.cancelTarget = this.owner.cancelButton;
			} else if (this.owner.mode == 4) {
				// Mode 4 also needs the compare item. It hand-builds packet -68 with sub-code 5,
				// followed by slot, item id, flag, other id and other flag.
				if (ItemMenu.compareItem != null) {
					int otherFlag = ItemMenu.compareItem.equipped ? 1 : 0;
					short otherId = ItemMenu.compareItem.itemId;
					int flag = ItemMenu.selectedItem.equipped ? 1 : 0;
					short itemId = ItemMenu.selectedItem.itemId;
					short slotId = ItemMenu.selectedSlot.rowIndex;
					PacketSender sender = PacketSender.getInstance();
					DataPacket pkt = new DataPacket((byte) -68);
					try {
						pkt.getWriter().writeByte(5);
						pkt.getWriter().writeShort(slotId);
						pkt.getWriter().writeShort(itemId);
						pkt.getWriter().writeByte(flag);
						pkt.getWriter().writeShort(otherId);
						pkt.getWriter().writeByte(otherFlag);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A write failure only prints its trace, and the packet is still sent with
					// whatever was written before the failure.
					sender.connection.send(pkt);
					this.owner.cancelTarget = this.owner.cancelButton;
				} else {
					GameCanvas.showMessageQuiet(Messages.t(""));
					GameOverlay.messageMode = false;
				}
			} else {
				PacketSender.getInstance().sendShortIntIntCommand(ItemMenu.selectedSlot.rowIndex, 3,
						(int) ItemMenu.selectedItem.itemId, ItemMenu.selectedItem.equipped ? 1 : 0);
				this.owner.cancelTarget = this.owner.cancelButton;
			}
			return;
		}
		// Reached when a packet mode has no selected item; mode 4 gets its own message.
		GameCanvas.showMessageQuiet(this.owner.mode == 4
				? Messages.t("")
				: Messages.t(""));
	}

	/**
	 * Unlike submitSelection, this does not check records, accepts a missing selected item as a
	 * placeholder, and never clears the overlay. Absent compare and highlight items fall back to
	 * defaults 156 and 4 rather than -1.
	 */
	public void onEnter() {
		// Action 998 auto-selects: the first unit becomes the slot, so units must not be empty.
		// While the records are scanned, a later match overwrites an earlier one, and a single
		// record can fill several roles if it passes more than one key test.
		if (ServerRequest.selectedAction == 998) {
			ServerRequest.currentEntry = (Unit) ItemMenu.units.elementAt(0);
			ItemMenu.selectedSlot = ServerRequest.currentEntry;
			
			for (int j = 0; j < ItemMenu.records.size(); ++j) {
				ItemStack t2 = (ItemStack) ItemMenu.records.elementAt(j);
				if (ItemMenu.isActionKey(t2.itemId)) {
					PollThread.lastRequest = ItemMenu.highlightItem = t2;
				}
				if (ItemMenu.isNavKey(t2.itemId)) {
					PollThread.lastResult = ItemMenu.compareItem = t2;
				}
				if (ItemMenu.isMenuKey(t2.itemId)) {
					PollThread.lastHandle = t2;
				}
			
			}
		}
		this.owner.focus = -1;
		if (ItemMenu.selectedSlot == null) {
			GameCanvas.showMessageQuiet(Messages.t(""));
			return;
		}
		Vector ids = new Vector();
		Vector status = new Vector();
		if (ItemMenu.selectedItem == null) {
			ids.addElement(Messages.t(""));
			status.addElement(Messages.t(""));
			ItemMenu.autoSelectedA = false;
			ItemMenu.defaultIdA = 11;
		} else {
			ids.addElement(String.valueOf((int) ItemMenu.selectedItem.itemId));
			status.addElement(String.valueOf(ItemMenu.selectedItem.equipped ? 1 : 0));
			ItemMenu.autoSelectedA = ItemMenu.selectedItem.equipped;
			ItemMenu.defaultIdA = 11;
		}
		if (ItemMenu.compareItem != null) {
			ids.addElement(String.valueOf((int) ItemMenu.compareItem.itemId));
			status.addElement(String.valueOf(ItemMenu.compareItem.equipped ? 1 : 0));
			ItemMenu.autoSelectedC = ItemMenu.compareItem.equipped;
			ItemMenu.defaultIdC = ItemMenu.compareItem.itemId;
		} else {
			ids.addElement(Messages.t(""));
			status.addElement(Messages.t(""));
			ItemMenu.autoSelectedC = false;
			ItemMenu.defaultIdC = 156;
		}
		if (ItemMenu.highlightItem != null) {
			ids.addElement(String.valueOf((int) ItemMenu.highlightItem.itemId));
			status.addElement(String.valueOf(ItemMenu.highlightItem.equipped ? 1 : 0));
			ItemMenu.autoSelectedB = ItemMenu.highlightItem.equipped;
			ItemMenu.defaultIdB = ItemMenu.highlightItem.itemId;
		} else {
			ids.addElement(Messages.t(""));
			status.addElement(Messages.t(""));
			ItemMenu.autoSelectedB = false;
			ItemMenu.defaultIdB = 4;
		}
		ItemMenu.selectedSlotId = ItemMenu.selectedSlot.rowIndex;
		Vector items = new Vector();
		// Six entries here, numbered 10 to 15.
		for (int i = 10; i <= 15; i++) {
			items.addElement(new MenuItem(CipherTableWorker.decryptString("") + i, new PollThread(this, ids, i, status)));
		}
		GameCanvas.musicPlayer.setItems(items, 3);
	}
}
