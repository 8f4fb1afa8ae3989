/*
 * Runs a background loop that, while the play screen is shown, picks a nearby sprite as the target
 * and sends it one packet per entry in the player's row of StringTables.altStringTable, pausing
 * between packets. Before those packets it may send a one-byte packet for stock 123 or 84,
 * depending on which has a count above zero, and start a matching HUD countdown. execute flips the
 * static running flag and starts the thread when the flag turns on. The loop itself continues
 * while AutomationThread2.running is set. findTarget stores the chosen sprite in target and
 * mirrors the result in the static hasTarget flag.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public class AutoHuntThread extends Thread implements Action {

    public static boolean enabled = false;
    public static boolean running = false;
    private Widget2 target = null;

    public static boolean hasTarget = false;

    static {
        ClassInitTracker.markLoaded(52);
        cinitclone();
    }

    @Override
    public final void execute() {
        // The flag flips on every call, and start runs only when it becomes true. The loop in run
        // is governed by AutomationThread2.running, not by this flag.
        running = !running;
        if (running) {
            start();
        }
    }

    @Override
    public final void run() {
        // nn is read once, when the thread starts, so a later change to the player's rowIndex does
        // not change how many packets each pass sends.
        int nn = StringTables.altStringTable[GameCanvas.playScreen.player.rowIndex].length;
        while (AutomationThread2.running) {
            try {
                // Each pass waits 200 ms, then 100 ms more once a target is found, then 15 ms
                // after each packet. A pass that sends k packets therefore takes at least 300 +
                // 15k ms.
                sleep(200L);
                if (GameCanvas.screen == GameCanvas.playScreen) {
                    if (findTarget()) {
                        sleep(100L);

                        // Spend stock 123 first, then 84; show a notice when both are empty
                        if (!GameCanvas.playScreen.player.currentLevel) {
                            if (GameCanvas.playScreen.player.counters[123] > 0) {
                                PacketSender.getInstance().sendByteFlush22(123);
                                HudRenderer.startCountdown(123);
                            } else if (GameCanvas.playScreen.player.counters[84] > 0) {
                                PacketSender.getInstance().sendByteFlush22(84);
                                HudRenderer.startCountdown(84);
                            } else if (GameCanvas.playScreen.player.counters[84] < 1 && GameCanvas.playScreen.player.counters[123] < 1) {
                                BattleScreen.showBubble(GameCanvas.playScreen.player, CipherWorker.decrypt(""), 70);
                            }
                        }

                        for (int i = 0; i < nn; i++) {
                            // Index i is sent as a byte after i - 4 is checked against the
                            // exclusion table, so packet index 4 lines up with table value 0.
                            if (!isExcluded(i - 4)) {
                                PacketSender.getInstance().sendShortByteFlag(target.subtype, (byte) i);
                                sleep(15L);
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Scans sprites in list order and returns on the first match, so a nearer sprite later in the
     * list is not preferred. Distance is compared squared: an offset of (36, 48) gives 1296 + 2304
     * = 3600, exactly the 60-unit limit, and still counts.
     */
    private boolean findTarget() {
        int range = 60;
        int rangeSq = range * range;
        short x = (GameCanvas.playScreen.player).posX,
                y = (GameCanvas.playScreen.player).posY;
        Widget2 n;

        for (int i = 0; i < GameCanvas.playScreen.sprites.size(); i++) {
            n = (Widget2) GameCanvas.playScreen.sprites.elementAt(i);
            int dx;
            int dy;
            // Inactive sprites, sprites with rowCount 3 and the player itself are skipped. The
            // sprite's scrollX/scrollY are measured against the player's posX/posY.
            if (n.active
                    && n.rowCount != 3
                    && n != GameCanvas.playScreen.player
                    && ((dx = (n.scrollX - x)) * dx + (dy = (n.scrollY - y)) * dy) <= rangeSq) {
                target = n;
                return hasTarget = true;
            }
        }

        // Clearing target on a miss keeps target and hasTarget consistent with each other.
        target = null;
        return hasTarget = false;
    }

    /**
     * Returns true when nn appears in the table row chosen by the player's rowIndex, using a
     * linear scan of that row.
     */
    public final boolean isExcluded(int nn) {
        byte[][] excludedTable = {};
        int count = excludedTable[GameCanvas.playScreen.player.rowIndex].length;
        for (int i = 0; i < count; i++) {
            if (nn == excludedTable[GameCanvas.playScreen.player.rowIndex][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * cinitclone and clears reset the same three static flags. The static initializer calls
     * cinitclone after registering with ClassInitTracker.
     */
    public static void cinitclone() {
        enabled = false;
        running = false;
        hasTarget = false;
    }

    public static void clears() {
        enabled = false;
        running = false;
        hasTarget = false;
    }

}
