/*
 * Command and background thread driven by a mode number. Mode 1999 builds a three-entry menu whose
 * entries are new instances in modes 1, 2 and 3; mode 2 starts this object as the loop thread;
 * mode 3 asks for a delay and mode 4 stores it. The loop walks the first seven owner items and
 * sends one position action per item, pausing delayMs after each, until GameOverlay.active is
 * cleared. delayMs and loop are static, so every instance shares them.
 */
package unnamed;

import java.util.Vector;

public final class StatusUpdateThread extends Thread implements Command2 {
	final InventoryScreen owner;
	/**
	 * Chooses the branch that execute takes.
	 */
	private int mode;
	/**
	 * Pause between sends in milliseconds: 45 after class load, or 1 to 5000 when set from input.
	 */
	private static int delayMs;
	/**
	 * Loop thread kept through GameUtil.startOnce and shared by all instances.
	 */
	private static Thread loop;

	static {
		Bootstrap.init(22);
		initDelay();
	}

	StatusUpdateThread(InventoryScreen inventoryScreen, int i) {
		this.owner = inventoryScreen;
		this.mode = i;
	}

	public void buildMenu() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StatusUpdateThread(this.owner, 1)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StatusUpdateThread(this.owner, 2)));
		// The third entry's label shows the current delay.
		vector.addElement(new MenuItem(new StringBuffer(CipherTableWorker.decryptString(""))
			.append(delayMs).append(Messages.decrypt("")).toString(),
			new StatusUpdateThread(this.owner, 3)));
		GameCanvas.menu.setItems(vector, 0);
	}

	@Override
	public final void execute() {
		switch (this.mode) {
			case 1:
				this.runSteps();
				break;
			case 2:
				// The active flag is set before starting, because the loop exits as soon as it
				// reads false.
				GameOverlay.statusText = Messages.decrypt("");
				GameOverlay.active = true;
				loop = GameUtil.startOnce(loop, this);
				break;
			case 3:
				// Opens the input with a mode-4 instance as its handler, so confirming the input
				// runs case 4.
				GameCanvas.input.show(Messages.decrypt(""), new StatusUpdateThread(this.owner, 4), 1, 10, true);
				GameCanvas.overlay = GameCanvas.input;
				break;
			case 4:
				try {
					int parseInt = Integer.parseInt(GameCanvas.input.textField.getText());
					// Values outside 1 to 5000 are ignored and the input stays open; non-numeric
					// text shows an error message.
					if (parseInt >= 1 && parseInt <= 5000) {
						delayMs = parseInt;
						GameCanvas.overlay = null;
						this.buildMenu();
					}
					break;
				} catch (Exception e) {
					GameCanvas.showMessageQuiet(Messages.decrypt(""));
					break;
				}
			case 1999:
				this.buildMenu();
				break;
		}
	}

	public static void checkMessage(String s) {
		// Sets load flag 12 only while the overlay loop is active and the text contains a fixed
		// string.
		if (s.contains(CipherTableWorker.decryptString("")) && GameOverlay.active) {
			GameCanvas.loadFlags[12] = true;
		}
	}

	@Override
	public final void run() {
		int i = 0;
		while (GameOverlay.active) {
			try {
				// The send and the pause are both skipped while another screen is current.
				if (GameCanvas.currentScreen != InventoryScreen.getInstance()) {
					continue;
				}
				// Cycle through at most the first seven entries
				if (i >= 7 || i >= this.owner.items.size()) {
					i = 0;
				}
				// Unit and ItemData2 entries differ only in the last send argument, 0 or 1.
				if (this.owner.items.elementAt(i) instanceof Unit) {
					Unit unit = (Unit) this.owner.items.elementAt(i);
					PacketSender network = PacketSender.getInstance();
					network.sendPositionAction(this.owner.cursor, this.owner.cursorRow, this.owner.originY, unit.slotIndex, 0);
				} else {
					ItemData2 itemData = (ItemData2) this.owner.items.elementAt(i);
					PacketSender network = PacketSender.getInstance();
					network.sendPositionAction(this.owner.cursor, this.owner.cursorRow, this.owner.originY, itemData.slotIndex, 1);
				}
				i++;
				Thread.sleep((long) delayMs);
			} catch (Exception e) {
				GameUtil.sleep((long) delayMs);
			}
		}
		// Clears the status text once the loop ends.
		GameOverlay.statusText = "";
	}

	private void runSteps() {
		try {
			// The shop menu runs only when the owner's selected index is inside its item list, and
			// any exception is swallowed.
			if (this.owner.selectedIndex < this.owner.items.size()) {
				new ShowShopMenuAction((ItemMenu) (Object) this).execute();
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Restores the default 45 ms delay; the static initializer calls it.
	 */
	public static void initDelay() {
		delayMs = 45;
	}

	public static void clearDelay() {
		delayMs = 0;
	}
}
