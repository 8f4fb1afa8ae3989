/*
 * Toggles a background loop that, every 150 ms, picks an owned item to restore each of two player
 * stats and performs it through the play screen. The static running flag is the only stop signal,
 * and HudRenderer.active stays true while the loop runs. Thread.start can be called only once per
 * object, so each instance can be switched on only once.
 */
package game.ui2;

public class AutoFireThread extends Thread implements Action {
    public static boolean running;

    @Override
    public final void execute() {
        // Switching off only clears the flag, and the loop exits when it next checks it.
        running = !running;
        boolean isRunning = running;
        if (running) {
            start();
        }
    }

    @Override
    public final void run() {
        // HudRenderer.active is true for as long as the loop runs and is cleared after the loop
        // exits.
        HudRenderer.active = true;
        while (running) {
            try {
                // Each pass tries one item per stat, and -1 means nothing is needed for that stat.
                int action1 = pickFirstKey();
                if (action1 != -1) {
                    GameCanvas.playScreen.performAction(action1);
                }
                int action2 = pickSecondKey();
                if (action2 != -1) {
                    GameCanvas.playScreen.performAction(action2);
                }
                // Pause between passes, and any exception in a pass is swallowed so the loop keeps
                // running.
                NetUtil.sleep(150);
            } catch (Exception e) {
            }
        }
        HudRenderer.active = false;
    }

    // Chooses an owned item to restore the first stat, or -1 if none is needed
    private int pickFirstKey() {
        // Parallel arrays: minRemaining[i] is the missing amount needed before priority[i] is
        // chosen in the small-total case.
        int[] priority = {1, 2, 3, 21, 22, 93, 94};
        int[] minRemaining = {80, 300, 1000, 1500, 3000, 7000, 15000};
        int num = GameCanvas.playScreen.player.elapsed;
        int total = GameCanvas.playScreen.player.total;
        // Nothing is chosen when the total is unset or the stat is already full.
        if (total <= 0 || num >= total) {
            return -1;
        }
        // Below 30000 the scan runs from the last entry and takes the first owned item whose
        // threshold fits, e.g. total 2000, num 500 leaves 1500 missing, so 15000, 7000 and 3000
        // fail and item 21 is chosen if owned.
        if (total < 30000) {
            int remaining = total - num;
            for (int i = priority.length - 1; i >= 0; i--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i]] > 0 && remaining >= minRemaining[i]) {
                    return priority[i];
                }
            }
            // If no threshold fits, the first owned item from the front is used regardless of how
            // much is missing.
            for (int i2 = 0; i2 < priority.length; i2++) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i2]] > 0) {
                    return priority[i2];
                }
            }
            return -1;
        } else if (total < 60000) {
            // From 30000 to 59999 an item is used only at or below 50%, e.g. 20000 of 40000 gives
            // 50 and proceeds, while 20400 gives 51 and returns -1.
            if ((num * 100) / total > 50) {
                return -1;
            }
            for (int i3 = priority.length - 1; i3 >= 0; i3--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i3]] > 0) {
                    return priority[i3];
                }
            }
            return -1;
        } else if ((num * 100) / total > 75) {
            return -1;
        } else {
            for (int i4 = priority.length - 1; i4 >= 0; i4--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i4]] > 0) {
                    return priority[i4];
                }
            }
            return -1;
        }
    }

    // Chooses an owned item to restore the second stat, or -1 if none is needed
    private int pickSecondKey() {
        int[] priority = {4, 5, 6, 23, 24, 95, 96};
        int[] minRemaining = {80, 300, 1000, 1500, 3000, 7000, 15000};
        int num = GameCanvas.playScreen.player.current;
        int total = GameCanvas.playScreen.player.max;
        if (total <= 0 || num >= total) {
            return -1;
        }
        if (total < 30000) {
            int remaining = total - num;
            for (int i = priority.length - 1; i >= 0; i--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i]] > 0 && remaining >= minRemaining[i]) {
                    return priority[i];
                }
            }
            for (int i2 = 0; i2 < priority.length; i2++) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i2]] > 0) {
                    return priority[i2];
                }
            }
            return -1;
        } else if (total < 60000) {
            if ((num * 100) / total > 50) {
                return -1;
            }
            for (int i3 = priority.length - 1; i3 >= 0; i3--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i3]] > 0) {
                    return priority[i3];
                }
            }
            return -1;
        } else if ((num * 100) / total > 75) {
            return -1;
        } else {
            for (int i4 = priority.length - 1; i4 >= 0; i4--) {
                if (GameCanvas.playScreen.player.itemCounts[priority[i4]] > 0) {
                    return priority[i4];
                }
            }
            return -1;
        }
    }

    /**
     * Class initialisation calls this, so the loop flag starts off, and clears resets it the same
     * way.
     */
    public static void cinitclone() {
        running = false;
    }

    public static void clears() {
        running = false;
    }

    static {
        Loader.register(1);
        cinitclone();
    }
}
