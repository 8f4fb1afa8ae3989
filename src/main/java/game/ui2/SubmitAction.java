/*
 * Checks the owner's item counts, sends the chosen entries with the amount for each material slot,
 * then clears the selection and runs the right soft-key action. At least five items must be
 * counted with true, and at least requiredCount with false. If either check fails, a dialog is
 * shown and nothing is sent.
 */
package game.ui2;

import java.util.Vector;

public final class SubmitAction implements Action {

	private ItemGridScreen2 owner;

	SubmitAction(ItemGridScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		if (owner.countItems(true) < 5) {
			GameCanvas.showDialogSafe(Strings.decode(""));
			return;
		}
		if (owner.countItems(false) < ItemGridScreen2.requiredCount) {
			GameCanvas.showDialogSafe(Strings.decode("") + ItemGridScreen2.requiredCount + Strings.decode(""));
			return;
		}
		Vector vtModelID = new Vector();
		// Entry 2 is placed first, then the remaining entries follow in index order, with null
		// entries skipped.
		if (ItemGridScreen2.getEntries(owner)[2] != null) {
			vtModelID.addElement(ItemGridScreen2.getEntries(owner)[2]);
		}
		for (int i = 0; i < ItemGridScreen2.getEntries(owner).length; i++) {
			if (i != 2) {
				if (ItemGridScreen2.getEntries(owner)[i] != null) {
					vtModelID.addElement(ItemGridScreen2.getEntries(owner)[i]);
				}
			}
		}
		byte[] nguyenlieu;
		// There are six material slots. A label whose last character is not a digit from 1 to 6
		// throws an exception, and when two records share a digit the later amount wins.
		nguyenlieu = new byte[6];
		int size = owner.entries.size();
		for (int i = 0; i < size; i++) {
			int index = 0;
			ItemRecord itemRecord = (ItemRecord)owner.entries.elementAt(i);
			Palette obj = GameAssets.findItem(itemRecord.id);
			// The last character of the label is the 1-based material slot.
			index = Integer.parseInt(obj.label.substring(obj.label.length() - 1)) - 1;
			
			nguyenlieu[index] = itemRecord.amount;
		}
		for (int i = 0; i < nguyenlieu.length; i++) {
			System.out.println(nguyenlieu[i]);
		}

		PacketSender.getInstance().sendVectorAndBytes(vtModelID, nguyenlieu);
		
		GameCanvas.showInfo(Strings.decode(""), false);
		
		// Cleared only after sending, so the packet carries the selections made.
		for (int i = 0; i < ItemGridScreen2.getEntries(owner).length; i++) {
			ItemGridScreen2.getEntries(owner)[i] = null;
		}
		
		if (owner.entries != null) {
			owner.entries.removeAllElements();
		}
		
		owner.rightItem.action.execute();
	}

}
