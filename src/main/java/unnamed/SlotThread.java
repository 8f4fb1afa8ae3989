/*
 * Keeps 30 name slots that are loaded from the record store when the class initializes and written
 * back after each change. The command picks the action: 2003 offers 2004, 2001 and 2002; 2002
 * lists the slots; 2001 shows the filled ones; 2000 stores the owner's item name in a free slot;
 * values below 2000 clear that slot. Command 2004 starts the thread, which keeps sending a command
 * for any battle item whose name contains slot text.
 */
package unnamed;

import java.util.Vector;

public class SlotThread extends Thread implements Command2 {
	private ItemStack owner;
	int command;
	private static String[] slots;
	private static boolean running;

	SlotThread(ItemStack item, int i) {
		owner = item;
		command = i;
	}

	public final void execute() {
		if (command == 2004) {
			running = true;
			// Set before start because run stops at once when the current screen is not the game
			// screen.
			GameCanvas.currentScreen = GameCanvas.gameScreen;
			start();
			return;
		}
		if (command == 2003) {
			showMainMenu();
			return;
		}
		if (command == 2002) {
			showSlots();
			return;
		}
		if (command == 2001) {
			String s1 = "";
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null) {
					s1 = s1 + slots[i] + KeyScheduleThread.decode("");
				}
			}
			GameCanvas.showMessage(s1);
			return;
		}
		if (command == 2000) {
			String s1 = GameResources.findItemByKey(owner.itemId).name;
			// The scan stops at the first matching or free slot; if no slot matches and none is
			// free, execution falls through to the message below.
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null && slots[i].equals(s1)) {
					GameCanvas.showMessage(s1
							+ KeyScheduleThread.decode(""));
					return;
				}
				if (slots[i] == null) {
					slots[i] = s1;
					saveSlots();
					return;
				}
			}
			GameCanvas.showMessage(KeyScheduleThread.decode(""));
			return;
		}
		// values below 2000 are slot indices to clear
		if (command < 2000) {
			GameCanvas.showMessage(KeyScheduleThread.decode("")
					+ slots[command]
					+ KeyScheduleThread.decode(""));
			// The message is built before clearing so it still shows the old slot text; the list
			// is then shown again.
			slots[command] = null;
			saveSlots();
			showSlots();
			return;
		}
	}

	public void showSlots() {
		Vector vector = new Vector();
		for (int i = 0; i < slots.length; i++) {
			String s1 = slots[i] == null ? KeyScheduleThread.decode("") : slots[i];
			// Each entry's command is its slot index, so choosing an entry clears that slot.
			vector.addElement(new MenuItem(s1, new SlotThread(owner, i)));
		}
		GameCanvas.musicPlayer.showList(vector, 3);
	}

	public void showMainMenu() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(owner, 2004)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(owner, 2001)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(owner, 2002)));

		GameCanvas.musicPlayer.showList(vector, 3);
	}

	private void saveSlots() {
		for (int i = 0; i < slots.length; i++) {
			RecordStoreUtil.saveString(CipherTableWorker.decryptString("") + i, slots[i]);
		}
	}

	// uses every item whose name contains a saved slot text, until none is left
	public final void run() {
		int i = 0;
		while (running) {
			// Any exception, including one from the sleep, is ignored and the loop tries again
			// while running stays true.
			try {
				GameCanvas.showHelp(CipherTableWorker.decryptString(""), true);
				if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
					running = false;
					return;
				}
				int size = BattleCanvas.items.size();
				if (size == 0) {
					running = false;
					GameCanvas.overlay = null;
					return;
				}
				// The list can shrink between passes, so a stale position wraps to 0.
				if (i >= size) {
					i = 0;
				}
				ItemStack item = (ItemStack) BattleCanvas.items.elementAt(i);
				Animation s1 = GameResources.findItemByKey(item.itemId);
				if (containsAny(s1.name, slots)) {
					GameCanvas.showHelp(CipherTableWorker.decryptString("")
							+ s1.name, true);

					PacketSender.getInstance().sendShortIntByteCommand(item.itemId, 0, (byte) 0);

					Thread.sleep(200L);
					// After each send the scan restarts at 0, since the list may have changed.
					i = 0;
					continue;
				}
				// With 3 items and no match, i goes 1, 2, 3 here, and 3 ends the thread.
				if (++i < size) {
					continue;
				}
				GameCanvas.overlay = null;
				running = false;
				return;
			} catch (Exception e) {
			}
		}
	}

	private boolean containsAny(String s1, String[] ss) {
		if (s1 == null || ss == null) {
			return false;
		}
		for (int i = 0; i < ss.length; i++) {
			String s2 = ss[i];
			// Blank patterns are skipped because indexOf of an empty string would match every
			// name.
			if (s2 == null || s2.length() == 0) {
				continue;
			}
			if (s1.indexOf(s2) != -1) {
				return true;
			}
		}
		return false;
	}

	public static void cinitclone() {
		slots = new String[30];
		running = false;
		for (int i = 0; i < slots.length; i++) {
			slots[i] = RecordStoreUtil.loadString(Messages.decode("") + i);

		}
	}

	public static void clears() {
		slots = null;
		running = false;
	}

	static {
		Loader.init(31);
		cinitclone();
	}
}
