/*
 * Shows four entries whose modes 0 to 3 each start their own thread; any other mode shows the
 * menu. Every 150 ms while the battle screen is current, mode 3 sends one request and the others
 * send a fixed sequence of four. Each then waits up to 2.5 s for activeLayer to become non-null.
 * When the reply text contains a decoded marker, running is cleared and a notice is shown.
 */
package game.ui;

import java.util.Vector;

// Menu whose entries start a background request thread.
public class ServiceThread extends Thread implements Command2 {
	/**
	 * Shared by all threads, so clearing it stops every loop at its next check.
	 */
	public static boolean running;
	int mode;

	static {
		Bootstrap.init(67);
		cinitclone();
		}

	ServiceThread(int mode) {
		this.mode = mode;
	}

	public void showOptions() {
		Vector items = new Vector();
		items.addElement(
				new MenuItem2(Messages.decode(""),
							new ServiceThread(0)));
		items.addElement(new MenuItem2(Messages.decode(""),
					new ServiceThread(1)));
		items.addElement(new MenuItem2(Messages.decode(""),
					new ServiceThread(2)));
		items.addElement(new MenuItem2(Messages.decode(""),
					new ServiceThread(3)));
		MainCanvas.loader.showItems(items, 3);
	}

	public final void execute() {
		switch (this.mode) {
			case 0:
			case 1:
			case 2:
			case 3:
				running = true;
				this.start();
				break;
			default:
				this.showOptions();
			}
	}

	public final void run() {
		// Switches to the battle screen first so the loop below can proceed.
		MainCanvas.currentScreen = MainCanvas.battleScreen;

		while (running) {
			try {
				Thread.sleep(150L);

				if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
					continue;
				}

				if (this.mode == 3) {
						this.runMode3();
					continue;
				}

				this.runDefault();
			} catch (Exception e) {
					;
				}
		}
	}

	private void runDefault() {
		MainCanvas.activeLayer = null;
		PacketSender.getInstance().sendIntByteInt(-8, (byte) 0, 7);
		// Only this second request carries the mode. The other three use fixed values.
		PacketSender.getInstance().sendIntByteInt(-8,
				(byte) 101, this.mode);
		PacketSender.getInstance().sendIntByteInt(-8, (byte) 103, 5);
		PacketSender.getInstance().sendIntByteStringInt(
				MainCanvas.battleScreen.player.typeCode, (byte) 116, "", 1);

		int i;

		// Wait up to 50 x 50 ms for a reply layer to appear.
		for (i = 0; i < 50; ++i) {
			if (MainCanvas.activeLayer != null) {
					break;
				}

			MenuActionThread2.sleepMillis(50L);
		}

		// Checks the label of the last entry in Actor.actorList, cast to Item2.
		if (((Item2) Actor.actorList
					.elementAt(Actor.actorList.size() - 1)).label
				.contains(Strings.decode(""))) {
			MainCanvas.currentScreen = MainCanvas.battleScreen;
			MainCanvas.loader.active = false;
			running = false;
				MainCanvas.showTextIfAllowed(Strings.decode(""));
		}
	}

	private void runMode3() {
		MainCanvas.activeLayer = null;

		PacketSender.getInstance().sendIntByteInt(-8, (byte) 0, 13);

		int i;

		for (i = 0; i < 50; ++i) {
			if (MainCanvas.activeLayer != null) {
					break;
				}

			MenuActionThread2.sleepMillis(50L);
		}

		// Mode 3 checks AppState.lastMessage instead of the actor list.
		if (AppState.lastMessage.contains(Strings.decode(""))) {
			MainCanvas.currentScreen = MainCanvas.battleScreen;
			MainCanvas.loader.active = false;
			running = false;
				MainCanvas.showTextIfAllowed(Strings.decode(""));
		}
	}

	public static void cinitclone() {
		running = false;
	}

	public static void clears() {
		running = false;
	}
}
