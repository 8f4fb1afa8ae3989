/*
 * Background command that scans the battle item list. For each item whose animation name contains
 * any blocked word, it shows a message, sends a command for that item, sleeps 200 ms and rescans
 * from index 0. execute sets the shared running flag, makes the game screen current and starts the
 * thread. run stops once another screen becomes current or a full pass finds no match.
 */
package unnamed;

public class QueueChecker extends Thread implements Command2 {
	static { Loader.loadClass(40); cinitclone(); }


	
	private static String[] blockedWords;
	public static boolean running;

	public final void execute() {
		QueueChecker.running = true;
		GameCanvas.currentScreen = GameCanvas.gameScreen;
		this.start();
	}

	
	public final void run() {
		int i = 0;
		
		// Walks the item list, sending a command for every item whose name matches a blocked word,
		// and restarts from the top after each hit until no match is left.
		while (QueueChecker.running) {
			// Exceptions are caught and ignored, so a failing pass is retried with the same index
			// while running stays true.
			try {
				GameCanvas.showMessage(Messages.text(""), true);
				// Making another screen current stops the loop from outside, in addition to
				// clearing running.
				if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
					QueueChecker.running = false;
					return;
				}

				// The size is read on every pass, so a list that shrinks after a sent command
				// shortens the scan.
				final int n = BattleCanvas.items.size();
				final ItemStack itemRecord2 = (ItemStack)BattleCanvas.items.elementAt(i);
				final Animation animation = GameResources.findItemByKey(itemRecord2.itemId);
				if (containsAny(animation.name, QueueChecker.blockedWords)) {
					GameCanvas.showMessage(Messages.text("") + animation.name, true);
					PacketSender.getInstance().sendShortIntByteCommand(itemRecord2.itemId, 0, (byte)0);
					Thread.sleep(200L);
					i = 0;
				}
				else if (++i >= n) {
					GameCanvas.overlay = null;
					QueueChecker.running = false;
					return;
				}
			}
			catch (Exception ex) {}
		}
	}

	/**
	 * Plain substring test that returns true on the first word found inside s, and false for an
	 * empty array.
	 */
	private boolean containsAny(final String s, final String[] array) {
		for (int length = array.length, i = 0; i < length; ++i) {
			if (s.contains(array[i])) {
				return true;
			}
		}
		return false;
	}

	public static void bindListeners(final Command2 openAction, final Command2 clearAction) {
	}

	/**
	 * Called by the static initializer, so the flag is false and the word list exists before
	 * execute runs.
	 */
	public static void cinitclone() {
		QueueChecker.running = false;
		QueueChecker.blockedWords = new String[] { TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode("") };
	}

	/**
	 * Resets both statics; blockedWords stays null until cinitclone runs again.
	 */
	public static void clears() {
		QueueChecker.running = false;
		QueueChecker.blockedWords = null;
	}
}
