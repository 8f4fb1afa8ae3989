/*
 * Each execute flips the static running flag and starts this thread only when the flag turns on.
 * While the flag stays true, the loop checks the player's hp and a second stat every 150 ms and
 * uses one restorative item for each stat when one is picked. Turning the flag off lets the loop
 * finish its current pass and then clear SunScreen.polling. Both pickers share one rule that
 * depends on the stat's maximum: below 30000 they go by the amount missing, otherwise by the
 * percentage left.
 */
package game.ui;

public class CommandPollThread extends Thread implements Command2 {
    public static boolean running;

    static {
        // The static initializer runs Bootstrap.init(1) before clearing the flag, so the thread
        // always starts out stopped.
        Bootstrap.init(1);
        resetState();
    }

    @Override
    public final void execute() {
        CommandPollThread.running = !CommandPollThread.running;
        boolean isRunning = CommandPollThread.running;
        if (CommandPollThread.running) {
            this.start();
        }
    }

    @Override
    public final void run() {
        SunScreen.polling = true;
        while (CommandPollThread.running) {
            try {
                final int cmd = pickLowSupplyId();
                if (cmd != -1) {
                    MainCanvas.battleScreen.useItem(cmd);
                }
                final int cmd2;
                if ((cmd2 = this.pickHighSupplyId()) != -1) {
                    MainCanvas.battleScreen.useItem(cmd2);
                }
                // Exceptions from either use are swallowed so polling continues; because the sleep
                // is inside the try, an exception skips it and the next pass starts at once.
                GameUtil.sleep(150L);
            } catch (Exception ex) {

            }
        }
        SunScreen.polling = false;
    }

    // Picks a restorative item id for hp, or -1 when none is needed or owned.
    private int pickLowSupplyId() {
        final int[] supplyIds = {1, 2, 3, 21, 22, 93, 94};
        final int[] thresholds = {80, 300, 1000, 1500, 3000, 7000, 15000};
        final int hp = MainCanvas.battleScreen.player.hp;
        final int maxHp = MainCanvas.battleScreen.player.maxHp;
        // Nothing is picked at full hp or when maxHp is zero or negative, which also keeps the
        // percentage divisions below from dividing by zero.
        if (maxHp > 0 && hp < maxHp) {
            if (maxHp < 30000) {
                final int missing = maxHp - hp;
                // Search from the largest item down and take the first owned one whose threshold
                // the gap reaches; e.g. maxHp 2000 and hp 400 give missing 1600, so 94, 93 and 22
                // (thresholds 15000, 7000, 3000) are skipped and 21 (threshold 1500) is taken if
                // owned.
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0
                            && missing >= thresholds[index]) {
                        return supplyIds[index];
                    }
                }
                // If no owned item fits the gap, such as when missing is 50 and below every
                // threshold, fall back to the smallest owned item.
                for (int index = 0; index < supplyIds.length; ++index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            } else if (maxHp < 60000) {
                // For a maximum from 30000 to 59999, act only at 50% or below in integer percent;
                // thresholds are ignored, and the largest owned item is taken.
                if (hp * 100 / maxHp > 50) {
                    return -1;
                }
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            } else {
                // From 60000 up, act only at 75% or below, again taking the largest owned item.
                if (hp * 100 / maxHp > 75) {
                    return -1;
                }
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    // Same selection as pickLowSupplyId, for the second stat and its item ids.
    private int pickHighSupplyId() {
        // Ids and thresholds pair by index exactly as in the hp picker.
        final int[] supplyIds = {4, 5, 6, 23, 24, 95, 96};
        final int[] thresholds = {80, 300, 1000, 1500, 3000, 7000, 15000};
        final int currentValue = MainCanvas.battleScreen.player.currentValue;
        final int maxValue = MainCanvas.battleScreen.player.maxValue;
        if (maxValue > 0 && currentValue < maxValue) {
            if (maxValue < 30000) {
                final int missing = maxValue - currentValue;
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0
                            && missing >= thresholds[index]) {
                        return supplyIds[index];
                    }
                }
                for (int index = 0; index < supplyIds.length; ++index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            } else if (maxValue < 60000) {
                if (currentValue * 100 / maxValue > 50) {
                    return -1;
                }
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            } else {
                if (currentValue * 100 / maxValue > 75) {
                    return -1;
                }
                for (int index = supplyIds.length - 1; index >= 0; --index) {
                    if (MainCanvas.battleScreen.player.counts[supplyIds[index]] > 0) {
                        return supplyIds[index];
                    }
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Both reset methods only clear the running flag; a loop already running stops after its
     * current pass.
     */
    public static void resetState() {
        CommandPollThread.running = false;
    }

    public static void clearState() {
        CommandPollThread.running = false;
    }
}
