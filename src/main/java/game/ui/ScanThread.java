/*
 * A command that, when executed, makes the battle screen current and starts itself as a background
 * thread walking BoardView.items. Each pass looks up the sprite for one item's code. When the
 * sprite name contains any marker, it sends a packet for that item, sleeps 200 ms and goes back to
 * the first item; otherwise it moves on to the next item. The loop ends when the battle screen
 * stops being current, when the end of the list is reached without a match, or when running is
 * cleared from outside.
 */
package game.ui;

public class ScanThread extends Thread implements Command2 {

    public static boolean running;
    private static String[] markers;

    @Override
    public final void execute() {
        running = true;
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        // start runs run on a new thread; calling execute twice on one instance makes Thread.start
        // throw IllegalThreadStateException.
        start();
    }

    @Override
    public final void run() {
        int startIndex = 0;
        while (running) {
            // Exceptions are swallowed, and the loop retries with the same startIndex while
            // running stays true.
            try {
                MainCanvas.showText(Strings.text(""), true);
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    running = false;
                    return;
                }
                int count = BoardView.items.size();
                Profile item = (Profile) BoardView.items.elementAt(startIndex);
                GameConstants sprite = GameAssets.findSprite(item.code);
                if (containsAny(sprite.name, markers)) {
                    MainCanvas.showText(Strings.text("") + sprite.name, true);
                    PacketSender.getInstance().sendConditionalByte(item.code, 0, (byte) 0);
                    Thread.sleep(200L);
                    // Resetting to 0 rescans the whole list after every match.
                    startIndex = 0;
                    continue;
                }
                // Passing the last index clears activeLayer and ends the thread.
                if (++startIndex >= count) {
                    MainCanvas.activeLayer = null;
                    running = false;
                    return;
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Returns true at the first key found as a substring of text; an empty keys array gives false.
     */
    private boolean containsAny(String text, String[] keys) {
        for (String key : keys) {
            if (text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments.
     */
    public static void link(Command2 first, Command2 second) {
        // no-op
    }

    static {
        Bootstrap.init(40);
        initStatics();
    }

    public static void initStatics() {
        running = false;
        // Loads 18 marker strings, the set containsAny checks each sprite name against.
        markers = new String[]{
                Strings.text(""), Strings.text(""), Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text(""),
                Strings.text(""), Strings.text(""), Strings.text("")
        };
    }

    /**
     * Clearing running makes any scan loop stop at its next check.
     */
    public static void clearStatics() {
        running = false;
        markers = null;
    }
}
