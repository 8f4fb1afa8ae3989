/*
 * Command and thread whose stage picks the work: stages 0 to 3 set the shared running flag and
 * start this object, and any other stage builds a four-entry menu of stage 0 to 3 instances. While
 * running, the thread wakes every 150 ms and, on the game screen, sends a command sequence and
 * waits for an overlay. It stops the menu and the loop when the reply matches a fixed string.
 * running is static, so clearing it stops every started instance.
 */
package unnamed;

import java.util.Vector;

public class StepThread extends Thread implements Command2 {
	public static boolean running;
	/**
	 * Stages 0 to 3 select the commands the loop sends, and stage 3 uses the shorter sequence.
	 */
	int stage;

	static {
		Bootstrap.init(67);
		initRunning();
	}

	StepThread(int i) {
		this.stage = i;
	}

	public void buildSteps() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StepThread(0)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StepThread(1)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StepThread(2)));
		vector.addElement(new MenuItem(CipherTableWorker.decryptString(""),
			new StepThread(3)));
		GameCanvas.menu.setItems(vector, 3);
	}

	@Override
	public final void execute() {
		switch (this.stage) {
			case 0:
			case 1:
			case 2:
			case 3:
				running = true;
				// A Thread may be started only once, so each instance runs at most one loop; the
				// menu supplies fresh instances each time it is built.
				this.start();
				break;
			default:
				this.buildSteps();
				break;
		}
	}

	@Override
	public final void run() {
		// The game screen is made current so the first pass is not skipped.
		GameCanvas.currentScreen = GameCanvas.gameScreen;
		while (running) {
			// Exceptions are swallowed, so one failed pass does not end the loop.
			try {
				Thread.sleep(150);
				if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
					continue;
				}
				if (this.stage == 3) {
					this.waitForCommandC();
					continue;
				}
				this.waitForCommandA();
			} catch (Exception e) {
			}
		}
	}

	private void waitForCommandA() {
		// The overlay is cleared first so that the wait below detects a new one.
		GameCanvas.overlay = null;
		PacketSender.getInstance().sendShortByteIntCommand(-8, (byte) 0, 7);
		// This command carries the stage, so stages 0 to 2 differ only here.
		PacketSender.getInstance().sendShortByteIntCommand(-8, (byte) 101, this.stage);
		PacketSender.getInstance().sendShortByteIntCommand(-8, (byte) 103, 5);
		PacketSender.getInstance().sendShortByteStringByteCommand(GameCanvas.gameScreen.player.id, (byte) 116, "", 1);
		// Wait up to 50 * 50 ms for a reply to open an overlay
		for (int i = 0; i < 50 && GameCanvas.overlay == null; i++) {
			TaskThread.pause(50);
		}
		// Reads the last entry of the shared unit list, whether or not an overlay arrived within
		// the wait.
		if (((Unit) GameState.unitList
			.elementAt(GameState.unitList.size() - 1)).tag
			.contains(Strings.decrypt(""))) {
			// On a match, the menu and every StepThread loop are stopped and a message is shown.
			GameCanvas.currentScreen = GameCanvas.gameScreen;
			GameCanvas.menu.running = false;
			StepThread.running = false;
			GameCanvas.showMessageQuiet(Strings.decrypt(""));
		}
	}

	private void waitForCommandC() {
		int i;
		GameCanvas.overlay = null;
		PacketSender.getInstance().sendShortByteIntCommand(-8, (byte) 0, 13);
		// Same wait as in waitForCommandA: up to 50 pauses of 50 ms.
		for (i = 0; i < 50 && GameCanvas.overlay == null; i++) {
			TaskThread.pause(50);
		}
		// Stage 3 tests the overlay's last output instead of the unit list.
		if (GameOverlay.lastOutput
			.contains(Strings
				.decrypt(""))) {
			GameCanvas.currentScreen = GameCanvas.gameScreen;
			GameCanvas.menu.running = false;
			StepThread.running = false;
			GameCanvas.showMessageQuiet(Strings.decrypt(""));
		}
	}

	public static void initRunning() {
		running = false;
	}

	public static void clearRunning() {
		running = false;
	}
}
