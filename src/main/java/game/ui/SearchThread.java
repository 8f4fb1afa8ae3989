/*
 * Runs the same board scan as ScanThread, with one difference: each sprite name is tested against
 * a single decrypted string rather than a marker list. A match sends a packet for the item, sleeps
 * 200 ms and restarts from the first item. The thread stops when the battle screen is no longer
 * current or the list ends without a match.
 */
package game.ui;

public class SearchThread extends Thread implements Command2 {

    public static boolean running;

    @Override
    public final void execute() {
        running = true;
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        // Calling execute twice on one instance makes Thread.start throw
        // IllegalThreadStateException.
        start();
    }

    @Override
    public final void run() {
        int startIndex = 0;
        while (running) {
            try {
                MainCanvas.showText(CipherWorker.decrypt(""), true);
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    running = false;
                    return;
                }
                int count = BoardView.items.size();
                Profile item = (Profile) BoardView.items.elementAt(startIndex);
                GameConstants sprite = GameAssets.findSprite(item.code);
                // The search string is decrypted again on every pass.
                if (sprite.name.contains(CipherWorker.decrypt(""))) {
                    MainCanvas.showText(CipherWorker.decrypt("") + sprite.name, true);
                    PacketSender.getInstance().sendConditionalByte(item.code, 0, (byte) 0);
                    Thread.sleep(200L);
                    startIndex = 0;
                    continue;
                }
                if (++startIndex >= count) {
                    MainCanvas.activeLayer = null;
                    running = false;
                    return;
                }
            } catch (Exception ignored) {}
        }
    }

    static {
        Bootstrap.init(41);
        initStatics();
    }

    public static void initStatics() {
        running = false;
    }

    public static void clearStatics() {
        running = false;
    }
}
