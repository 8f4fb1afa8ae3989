/*
 * Menu-driven command and background thread: while enabled, the thread polls the battle target's
 * remaining time and, once it is at or below a set delay, feeds key codes to the canvas. The
 * constructor's mode chooses what execute does: 100 builds the menu, 101 toggles running and
 * starts the thread, 102 opens a numeric prompt, 103 stores the entered delay, and 104 sends fixed
 * codes as packets. delayMillis and running are static, so every menu instance and the worker
 * thread share one setting.
 */
package game.ui;

import java.util.Vector;

public class KeyRepeater extends Thread implements Command2
{
	KeyRepeater(int mode) {
		this.mode = mode;
	}

	public void buildMenu() {
		Vector options = new Vector();
		// Each entry holds a fresh instance whose mode picks the action when it is chosen; the
		// first label depends on the running state.
		options.addElement(new MenuItem2(Strings.get("") + (running ? Strings.get("") : Strings.get("")), new KeyRepeater(101)));
		options.addElement(new MenuItem2(Strings.get("") + MainCanvas.formatNumber(delayMillis), new KeyRepeater(102)));
		MainCanvas.loader.showItems(options, 3);
	}

	@Override
	public final void execute()
	{
		switch (mode) {
			case 100:
				buildMenu();
				return;
			case 101:
				running = !running;
				if (!running) {
					return;
				}
				// run keeps looping until a later toggle clears the shared running flag.
				this.start();
				return;
			case 102:
				promptDelay();
				return;
			case 103:
				try {
					long value = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
					// Values below 1 are ignored and the prompt stays active.
					if (value >= 1L && MainCanvas.mapScreen.textField.getText() != null) {
						delayMillis = value;
						MainCanvas.activeLayer = null;
						buildMenu();
						return;
					}
					return;
				} catch (Exception ex) {
					MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
					// The break falls through to sendSoftKeys, so a parse failure also sends the
					// codes.
					break;
				}
			case 104:
				break;
			default:
				return;
		}
		sendSoftKeys();
	}

	@Override
	public final void run() {
		int[] keyCodes = {};
		while (running) {
			try {
				Thread.sleep(32L);
				// Any exception, including a failed cast to Mover, is swallowed, so polling
				// continues every 32 ms.
				if (MainCanvas.battleScreen.target != null && ((Mover) MainCanvas.battleScreen.target).timeLeft <= delayMillis) {
					for (int ks = 0; ks < keyCodes.length; ++ks) {
						MainCanvas.instance.KeyPressed(keyCodes[ks]);
						GameUtil.sleep(32L);
					}
				}
			} catch (Exception e) {
			}
		}

	}

	public void promptDelay() {
		MainCanvas.mapScreen.show(Strings.get(""), new KeyRepeater(103), 1, 14, true);
		MainCanvas.activeLayer = MainCanvas.mapScreen;
	}

	public void sendSoftKeys() {
		int[] keyCodes = {-29, -4, -5};

		for (int i = 0; i < keyCodes.length; ++i) {
			PacketSender.getInstance().sendIntByteInt(keyCodes[i], (byte) 0, 0);
		}

	}
	
	int mode;
	
	static {
		Bootstrap.init(37);
		cinitclone();
	}
	
	public static long delayMillis;
	public static boolean running;
	
	public static void cinitclone() {
		delayMillis = 200000L;
		running = false;
	}
	
	public static void clears() {
		delayMillis = 0L;
		running = false;
	}

}
