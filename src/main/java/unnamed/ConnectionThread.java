/*
 * Runs a repeating server exchange on a background thread. Mode 0 lists ten choices, modes 4 to
 * 13, and each choice wraps a fresh ConnectionThread. Picking one sets GameOverlay.messageMode and
 * starts that thread. The thread loops while messageMode is true: it sends its commands, waits for
 * musicPlayer.responded, sends the team selection, and then waits for GameCanvas.overlay to be
 * set. Once the flag is false it returns to the game screen and reopens the list.
 */
package unnamed;

import java.util.Vector;

public class ConnectionThread extends Thread implements Command2 {
	int mode;

	ConnectionThread(int mode) {
		this.mode = mode;
	}

	public static void showServerList() {
		int base = 21;
		Vector entries = new Vector();
		for (int k = 4; k <= 13; k++) {
			// Each label ends in 21 + k * 5, so k = 4 gives 41 and k = 13 gives 86, and the
			// thread's mode is k.
			entries.addElement(new MenuItem(CipherTableWorker.decryptString("")
					+ (base + k * 5), new ConnectionThread(k)));
		}
		GameCanvas.musicPlayer.showList(entries, 3);
	}

	public final void execute() {
		switch (mode) {
		case 0:
			showServerList();
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			GameOverlay.messageMode = true;
			// A Thread can be started only once, so each list pick needs its own instance, which
			// showServerList builds.
			start();
			break;
		default:
			break;
		}
	}

	public final void run() {
		int seq = -8;
		while (GameOverlay.messageMode) {
			try {
				PacketSender.getInstance().sendShortByteIntCommand(seq,
						(byte) 0, 0);
				PacketSender.getInstance().sendShortByteIntCommand(seq,
						(byte) 1,
						GameCanvas.gameScreen.currentScreen.screenId);
				PacketSender
						.getInstance()
						.sendShortByteIntCommand(seq,
								(byte) 2, mode);
				PacketSender
						.getInstance()
						.sendShortByteIntCommand(seq, (byte) 0x0B,
								2);
				GameCanvas.musicPlayer.responded = false;
				// Waits at most 240 * 35 ms, about 8.4 s, and stops early when a reply sets
				// responded or messageMode turns false.
				for (int k = 0; k < 240 && GameOverlay.messageMode
						&& !GameCanvas.musicPlayer.responded; k++) {
					TaskThread.pause(35L);
				}
				GameCanvas.musicPlayer.responded = false;
				sendTeamSelection();
				GameUtil.sleep(95L);
				PacketSender.getInstance().sendShortByteIntCommand(seq,
						(byte) 0, 8);
				GameCanvas.overlay = null;
				PacketSender.getInstance().sendShortByteTagged(
						(byte) 0, (short) 6);
				GameCanvas.overlay = null;
				PacketSender.getInstance().sendShortByteStringByteCommand(0,
						(byte) 0x7C, "", 1);
				GameCanvas.overlay = null;
				// The overlay was nulled after each send, so this waits up to about 8.4 s for a
				// response to set a new one.
				for (int k = 0; k < 240 && GameOverlay.messageMode
						&& GameCanvas.overlay == null; k++) {
					TaskThread.pause(35L);
				}
				TaskThread.pause(95L);
			} catch (Exception e) {
				e.printStackTrace();
				TaskThread.pause(95L);
			}
		}
		GameCanvas.currentScreen = GameCanvas.gameScreen;
		showServerList();
	}

	/**
	 * Puts the slot codes of the first one or two history items in byte 5 of their rows. The grid
	 * has one row per item, and all other bytes stay zero. It then waits up to about 8.4 s for an
	 * overlay.
	 */
	private void sendTeamSelection() {
		GameCanvas.overlay = null;
		GameOverlay.lastOutput = null;
		ItemData second = null;
		ItemData first = (ItemData) InventoryScreen.instance.historyItems.elementAt(0);
		if (InventoryScreen.instance.historyItems.size() > 1) {
			second = (ItemData) InventoryScreen.instance.historyItems.elementAt(1);
		}
		byte bs[][] = new byte[InventoryScreen.instance.historyItems.size()][6];
		bs[0][5] = first.slotCode;
		if (InventoryScreen.instance.historyItems.size() > 1) {
			bs[1][5] = second.slotCode;
		}
		PacketSender.getInstance().sendByteGrid(
				(short) InventoryScreen.instance.historyItems.size(),
				InventoryScreen.slotFlag, bs);
		for (int k = 0; k < 240 && GameOverlay.messageMode
				&& GameCanvas.overlay == null; k++) {
			TaskThread.pause(35L);
		}
	}
}
