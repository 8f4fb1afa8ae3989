/*
 * Offers a menu of ten choices and, for the chosen one, runs a background thread that repeats a
 * request cycle until SunScreen.showingHints is cleared. Each cycle sends int-byte-int packets
 * with the selected id and this mode, waits for the loader's finished flag, sends a grid built
 * from the menu screen's entries, then sends more commands and waits for an active layer. Every
 * wait polls in 35 ms steps and gives up after 240 steps. When the flag drops, the thread returns
 * to the battle screen and shows the menu again.
 */
package game.ui;

import java.util.Vector;

public class PollingThread extends Thread implements Command2 {
	int mode;

	PollingThread(int mode) {
		this.mode = mode;
	}

	public static void startWorkers() {
		int mapId = 0x15;
		Vector options = new Vector();
		for(int i=4; i<=13; i++) {
			// This adds ten items for modes 4 to 13, each labelled with 21 + 5*i, from 41 up to
			// 86. Each item gets its own thread object, since a Thread can only be started once.
			options.addElement(new MenuItem2(Strings.lookup("") + (mapId + 5 * i), new PollingThread(i)));
		}
		MainCanvas.loader.showMenu(options, 3);
	}

	@Override
	public final void execute() {
		switch (mode) {
			case 0:
				startWorkers();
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
				// The flag is raised before start, so the new thread's loop condition already
				// holds.
				SunScreen.showingHints = true;
				start();
				break;
		}
	}

	@Override
	public final void run() {
		int hintMode = -8;

		while (SunScreen.showingHints) {
			try {
				int maxWaitIterations;
				PacketSender.getInstance().sendIntByteInt(hintMode, (byte)0, 0);
				PacketSender.getInstance().sendIntByteInt(hintMode, (byte)1, MainCanvas.battleScreen.selected.selectedId);
				PacketSender.getInstance().sendIntByteInt(hintMode, (byte)2, mode);
				PacketSender.getInstance().sendIntByteInt(hintMode, (byte)0xb, 2);
				// Cleared before waiting, so only a finish signalled after these sends ends the
				// wait.
				MainCanvas.loader.finished = false;
				maxWaitIterations = 0;
				// Waits at most 240 × 35 ms, about 8.4 seconds, and stops early if hints are
				// switched off.
				while (maxWaitIterations < 240 && SunScreen.showingHints && !MainCanvas.loader.finished) {
					MenuActionThread2.sleepMillis(35L);
					++maxWaitIterations;
				}
				MainCanvas.loader.finished = false;
				sendPlayerList();
				GameUtil.sleep(95L);
				PacketSender.getInstance().sendIntByteInt(hintMode, (byte)0, 8);
				// The layer is nulled after each send, so the wait below only ends on a layer set
				// after the last request.
				MainCanvas.activeLayer = null;
				PacketSender.getInstance().sendShortByteCmd((byte)0, (short)6);
				MainCanvas.activeLayer = null;
				PacketSender.getInstance().sendIntByteStringInt(0, (byte)124, "", 1);
				MainCanvas.activeLayer = null;
				maxWaitIterations = 0;
				while (maxWaitIterations < 240 && SunScreen.showingHints && MainCanvas.activeLayer == null) {
					MenuActionThread2.sleepMillis(35L);
					++maxWaitIterations;
				}
				MenuActionThread2.sleepMillis(95L);
			}
			catch (Exception e) {
				e.printStackTrace();
				MenuActionThread2.sleepMillis(95L);
			}
		}
		MainCanvas.currentScreen = MainCanvas.battleScreen;
		startWorkers();
	}

	private void sendPlayerList() {
		MainCanvas.activeLayer = null;
		byte[][] playerStats;
		SunScreen.lastMessage = null;
		MenuItem entry1;
		MenuItem entry2 = null;
		MenuScreen4 list = MenuScreen4.instance;
		// Needs at least one entry: elementAt(0) on an empty vector throws, and the run loop's
		// catch turns that into a retry.
		entry1 = (MenuItem)list.actions.elementAt(0);
		if (list.actions.size() > 1) {
			entry2 = (MenuItem)list.actions.elementAt(1);
		}
		// One six-byte row per entry. Only column 5 of the first two rows is filled, with each
		// entry's atkBonus, and every other byte stays zero.
		playerStats = new byte[list.actions.size()][6];
		playerStats[0][5] = entry1.atkBonus;
		if (list.actions.size() > 1) {
			playerStats[1][5] = entry2.atkBonus;
		}
		PacketSender.getInstance().sendGrid((short)list.actions.size(), MenuScreen4.gridWidth, playerStats);

		for (int maxWaitIterations = 0; maxWaitIterations < 240 && SunScreen.showingHints && MainCanvas.activeLayer == null; ++maxWaitIterations) {
			MenuActionThread2.sleepMillis(35L);
		}
	}
}
