/*
 * Thread that scans the battle item list for items whose animation name contains one fixed text.
 * For each hit, it shows a message, sends a command for that item, sleeps 200 ms and rescans from
 * index 0. It stops when the game screen is no longer current, or clears the overlay and stops
 * when a pass ends with no match.
 */
package unnamed;

public class SimpleQueueChecker extends Thread implements Command2
{
    static { Loader.loadClass(41); cinitclone(); }

    
    public static boolean running;
    
    /**
     * Call this once per instance, because Thread.start throws on a thread that has already been
     * started.
     */
    public final void execute() {
        SimpleQueueChecker.running = true;
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        this.start();
    }
    
    public final void run() {
        int n = 0;
        while (SimpleQueueChecker.running) {
    		try {
    			GameCanvas.showMessage(Messages.text(""), true);
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
                    SimpleQueueChecker.running = false;
                    return;
                }
                final int size = BattleCanvas.items.size();
                final ItemStack itemRecord2 = (ItemStack)BattleCanvas.items.elementAt(n);
                final Animation i = GameResources.findItemByKey(itemRecord2.itemId);
                if (i.name.contains(Messages.text(""))) {
                    GameCanvas.showMessage(Messages.text("") + i.name, true);
                    PacketSender.getInstance().sendShortIntByteCommand(itemRecord2.itemId, 0, (byte)0);
                    Thread.sleep(200L);
                    // Resetting to 0 restarts the scan, so earlier items are checked again after
                    // each hit.
                    n = 0;
                }
                else if (++n >= size) {
                    GameCanvas.overlay = null;
                    SimpleQueueChecker.running = false;
                    return;
                }
    		} catch (Exception ex) {
    		}
        }
    }

	public static void cinitclone() {
		SimpleQueueChecker.running = false;
	}

	/**
	 * Clearing running ends a live scan at its next loop test.
	 */
	public static void clears() {
		SimpleQueueChecker.running = false;
	}

}
