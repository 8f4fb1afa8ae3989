/*
 * Runs a loop on its own thread that drives the screens from the item list through the slot screen
 * to the play screen. execute hides the board and overlay, flushes the network client, loads map
 * 0, opens the item list and starts the thread. While the automation toggle and the app stay
 * active, the loop polls every 3 seconds. Each time the item list is showing, it reloads, waits
 * for the slot screen, counts down, restores the chosen slot and waits for the play screen. On any
 * timeout it reopens the list and tries again.
 */
package game.ui2;

public final class GameLoader extends Thread implements Action {

    public static boolean running;

    GameLoader(GameCanvas canvas) {
    }

    @Override
    public final void execute() {
        // running is cleared when watchConnection reaches the play screen, or by cinitclone and
        // clears.
        running = true;
        GameCanvas.board.visible = false;
        GameCanvas.overlay = null;
        AutomationThread2.busy = true;
        GameCanvas.clearOverlay();
        GameCanvas.clearOverlay();
        NetworkClient.getInstance().flush();
        MapLoader.load(0, null);
        ItemListMenu.getInstance().activate();
        // A Thread may be started only once, so each run needs a new GameLoader, as start3
        // creates.
        if (AppState.active) {
            start();
        }
    }

    @Override
    public final void run() {
        watchConnection();
    }

    public static void start3() {
        new GameLoader(GameCanvas.instance).execute();
    }

    private void watchConnection() {
        while (AutomationThread.toggleA && AppState.active) {
            NetUtil.sleep(3000L);
            if (GameCanvas.screen != ItemListMenu.getInstance()) {
                continue;
            }
            ItemListMenu.targetLevel = AutomationThread2.targetLevel;
            GameCanvas.loader.reload();
            int waited = 0;
            // Polls every 500 ms for at most 40 tries, about 20 seconds, before giving up and
            // reopening the list.
            while (waited < 40 && GameCanvas.screen != SlotScreen.getInstance()) {
                NetUtil.sleep(500L);
                waited++;
            }
            if (GameCanvas.screen != SlotScreen.getInstance()) {
                ItemListMenu.getInstance().activate();
                continue;
            }
            // Counts down from repeatCount, showing the decremented value each second: for 3 it
            // shows 2, 1, 0 over three seconds.
            for (int i = (int) AutomationThread.repeatCount; i > 0; ) {
                GameCanvas.showInfo(Strings.text("") + --i, true);
                NetUtil.sleep(1000L);
            }
            restoreState();
            waited = 0;
            while (waited < 40 && GameCanvas.screen != GameCanvas.playScreen) {
                NetUtil.sleep(500L);
                waited++;
            }
            if (GameCanvas.screen == GameCanvas.playScreen) {
                running = false;
                return;
            }
            ItemListMenu.getInstance().activate();
        }
    }

    /**
     * Sends the chosen slot's item id and copies three status fields from the chosen item to the
     * player before switching to the radar view. The slot screen's items are read before they and
     * its singleton are set to null, so this order must stay.
     */
    private void restoreState() {
        PacketSender.getInstance().sendIntPair(SlotScreen.getInstance().slots[AutomationThread2.levelIndex].itemId, 1);
        GameCanvas.playScreen.player.tertiaryStatus = SlotScreen.getInstance().items[AutomationThread2.levelIndex].tertiaryStatus;
        GameCanvas.playScreen.player.pendingMessages = SlotScreen.getInstance().items[AutomationThread2.levelIndex].pendingMessages;
        GameCanvas.playScreen.player.dataTypes = SlotScreen.getInstance().items[AutomationThread2.levelIndex].dataTypes;
        RadarView.getInstance().activate();
        SlotScreen.getInstance().items = null;
        SlotScreen.instance = null;
    }

    // resets the static state
    public static void cinitclone() {
        running = false;
    }

    public static void clears() {
        running = false;
    }

    static {
        Loader.init(29);
        cinitclone();
    }
}
