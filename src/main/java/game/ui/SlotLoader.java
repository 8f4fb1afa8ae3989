/*
 * Keeps ten text slots, filled from the save store when the class initializes. Each command's
 * number picks its action: 1..10 opens a text input whose confirm command is that number plus ten,
 * and 11..20 writes the entered text to the array and the store, then reopens the menu. Slot zero
 * sends the filled slots from a background thread.
 */
package game.ui;

import java.util.Vector;

public class SlotLoader extends Thread implements Command2 {

	public static String[] slots;

	int slot;

	static {
		Bootstrap.init(7);
		cinitclone();
	}

	SlotLoader(int slot) {
		this.slot = slot;
	}

	public void showMenu() {
		Vector menu = new Vector<MenuItem2>();
		menu.addElement(new MenuItem2(CipherWorker.decrypt(""),
				new SlotLoader(MenuPage.toInt(CipherWorker.decrypt("")))));
		for (int i = 0; i < slots.length; i++) {
			menu.addElement(new MenuItem2(slots[i] == null ? CipherWorker.decrypt("")
					: slots[i], new SlotLoader(i + 1)));
		}
		MainCanvas.loader.showList(menu, 3);
	}

	// Opens the text input whose confirm command stores into this slot (11..20)
	public void showPicker() {
		MainCanvas.mapScreen.showInput(Strings.decode(""),
				new SlotLoader(slot + 10), 0, 30, true);
		MainCanvas.activeLayer = MainCanvas.mapScreen;
	}

	// 0: send saved slots in the background, 1..10: edit a slot, 11..20: store the entered text
	@Override
	public final void execute() {
		switch (slot) {
		case 0:
			start();
			break;

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			showPicker();
			break;

		case 2000:
			showMenu();
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			try {
				String room = MainCanvas.mapScreen.textField.getText();
				if (room != null) {
					// Confirm commands are numbered 11..20, so subtracting 11 gives array indexes
					// 0..9; for example, command 13 stores into index 2 under the key ending in 2.
					int slotId = slot - 11;
					slots[slotId] = room;
					SaveStore.put(Labels.decode("") + slotId, room);
					MainCanvas.activeLayer = null;
					showMenu();
				}
			} catch (Exception ignore) {
				MainCanvas.showTextIfAllowed(Labels.decode(""));
			}
			break;
		}
	}

	@Override
	public final void run() {
		try {
			for (int i = 0; i < slots.length; i++)
				if (slots[i] != null)
					PacketSender.getInstance().sendIntByteString(
							MainCanvas.battleScreen.player.id, (byte) 7, slots[i]);
		} catch (Exception ignore) {
		}
	}

	public static void cinitclone() {
		// Ten entries, one per edit command 1..10; missing keys leave the entry null, and the menu
		// shows a placeholder for it.
		slots = new String[10];
		for (int i = 0; i < slots.length; i++) {
			String slot = SaveStore.get(CipherWorker
					.decrypt("") + i);
			if (slot != null) {
				slots[i] = slot;
			}
		}
	}

	public static void clears() 
	{
		slots = null;
	}

}
