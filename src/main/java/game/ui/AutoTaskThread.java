/*
 * Runs an automatic battle loop that, while BotThread2.running stays true, wakes every 250 ms and
 * acts only when the battle screen is current, the player has at least 2 ticks and no map is
 * loading. Each pass clears the active layer, uses at most one item from each of the two pick
 * methods, then sends every key index the player's kind has labels for, skipping those isBlocked
 * reports, while a target exists. Both pick methods apply one rule to different stats and item ids
 * and return -1 for nothing. Any exception in a pass is swallowed and the loop carries on; execute
 * does nothing.
 */
package game.ui;

public class AutoTaskThread extends Thread implements Command2 {
    @Override
    public final void execute() {
    }

    @Override
    public final void run() {
        // The key count is read once when the thread starts, so a later change of the player's
        // kind does not change how many keys each pass sends.
        int keyCount = CodeTables.labels[MainCanvas.battleScreen.player.kind].length;

        // Every 250 ms on the main screen: use items when needed, then send every key that is not blocked.
        while(BotThread2.running) {
            try {
                Thread.sleep(250L);
                // All three conditions are checked together on every pass; if any fails the pass
                // just sleeps again.
                if (MainCanvas.currentScreen == MainCanvas.battleScreen && MainCanvas.battleScreen.player.ticks >= 2L && !MapLoader.loading) {
                    MainCanvas.activeLayer = null;
                    Thread.sleep(1L);
                    int itemId = this.pickPrimaryItem();
                    if (itemId != -1) {
                        MainCanvas.battleScreen.useItem(itemId);
                    }

                    // itemId is reused for the second pick, so the primary and secondary items are
                    // chosen and used independently in the same pass.
                    if ((itemId = this.pickSecondaryItem()) != -1) {
                        MainCanvas.battleScreen.useItem(itemId);
                    }

                    // The target is rechecked before each key, so the loop stops as soon as the
                    // target becomes null partway through.
                    for(int key = 0; key < keyCount && MainCanvas.battleScreen.target != null; ++key) {
                        // The blocked lookup is offset by 4, so key index 4 is checked as 0 and
                        // index 0 as -4.
                        if (!this.isBlocked(key - 4)) {
                            BotThread2.sendKey((byte)key);
                            Thread.sleep(5L);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    // Chooses an owned item whose threshold fits the missing amount, or -1 when none is needed.
    private int pickPrimaryItem() {
        // itemIds and thresholds are parallel arrays: thresholds[j] is the smallest missing amount
        // for which itemIds[j] is chosen in the first pass below.
        int[] itemIds = new int[]{1, 2, 3, 21, 22, 93, 94};
        int[] thresholds = new int[]{80, 300, 1000, 1500, 3000, 7000, 15000};
        int current = MainCanvas.battleScreen.player.spent;
        int limit = MainCanvas.battleScreen.player.limit;
        // A non-positive limit returns before the percentage divisions below, so they never divide
        // by zero.
        if (limit <= 0 || current >= limit) {
            return -1;
        } else {
            int missing;
            // Under 30000 the largest owned item whose threshold fits the gap wins, else the
            // smallest owned item. Example: limit 5000, spent 1200, missing 3800; ids 94 (15000)
            // and 93 (7000) fail, so 22 (3000) is returned if owned.
            if (limit < 30000) {
                missing = limit - current;

                for(int j = itemIds.length - 1; j >= 0; --j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0 && missing >= thresholds[j]) {
                        return itemIds[j];
                    }
                }

                for(int j = 0; j < itemIds.length; ++j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                        return itemIds[j];
                    }
                }

                return -1;
            } else if (limit < 60000) {
                if (current * 100 / limit > 50) {
                    return -1;
                } else {
                    for(int j = itemIds.length - 1; j >= 0; --j) {
                        if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                            return itemIds[j];
                        }
                    }

                    return -1;
                }
            } else if (current * 100 / limit > 75) {
                return -1;
            } else {
                for(int j = itemIds.length - 1; j >= 0; --j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                        return itemIds[j];
                    }
                }

                return -1;
            }
        }
    }

    /**
     * Applies pickPrimaryItem's three bands to currentValue and maxValue, choosing among ids 4, 5,
     * 6, 23, 24, 95 and 96 with the same thresholds.
     */
    private int pickSecondaryItem() {
        int[] itemIds = new int[]{4, 5, 6, 23, 24, 95, 96};
        int[] thresholds = new int[]{80, 300, 1000, 1500, 3000, 7000, 15000};
        int current = MainCanvas.battleScreen.player.currentValue;
        int max = MainCanvas.battleScreen.player.maxValue;
        if (max <= 0 || current >= max) {
            return -1;
        } else {
            int missing;
            if (max < 30000) {
                missing = max - current;

                for(int j = itemIds.length - 1; j >= 0; --j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0 && missing >= thresholds[j]) {
                        return itemIds[j];
                    }
                }

                for(int j = 0; j < itemIds.length; ++j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                        return itemIds[j];
                    }
                }

                return -1;
            } else if (max < 60000) {
                if (current * 100 / max > 50) {
                    return -1;
                } else {
                    for(int j = itemIds.length - 1; j >= 0; --j) {
                        if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                            return itemIds[j];
                        }
                    }

                    return -1;
                }
            } else if (current * 100 / max > 75) {
                return -1;
            } else {
                for(int j = itemIds.length - 1; j >= 0; --j) {
                    if (MainCanvas.battleScreen.player.counts[itemIds[j]] > 0) {
                        return itemIds[j];
                    }
                }

                return -1;
            }
        }
    }

    /**
     * Scans the row that the player's kind selects in the local table and returns true on the
     * first entry equal to key, false when none matches.
     */
    public final boolean isBlocked(int key) {
        byte[][] blocked = new byte[][]{};

        for(int count = blocked[MainCanvas.battleScreen.player.kind].length, j = 0; j < count; ++j) {
            if (key == blocked[MainCanvas.battleScreen.player.kind][j]) {
                return true;
            }
        }

        return false;
    }
}
