/*
 * Runs a background loop that wakes every 250 ms while ActionThread4.running is set. It acts only
 * when the game screen is shown, the player has at least 2 ticks and the map is not paused. On
 * each such pass it clears the overlay and uses up to two items, each picked from how far a player
 * stat is below its maximum. While a target exists, it then sends each slot key that the exclusion
 * check allows. execute does nothing; all the work is in run.
 */
package unnamed;

public class KeepAliveThread extends Thread implements Command2 {
    @Override
    public final void execute() {
    }

    @Override
    public final void run() {
        // The slot count is read once when the thread starts, from the label table row for the
        // player's index, and is not refreshed if that index changes.
        int slotCount = Constants.labelTable[GameCanvas.gameScreen.player.playerIndex].length;

        while (ActionThread4.running) {
            // Any exception, including an interrupt during sleep, is swallowed, so the loop ends
            // only when ActionThread4.running turns false.
            try {
                Thread.sleep(250L);
                if (GameCanvas.currentScreen == GameCanvas.gameScreen && GameCanvas.gameScreen.player.ticks >= 2L && !MapData.paused) {
                    GameCanvas.overlay = null;
                    Thread.sleep(1L);
                    int high;
                    if ((high = this.findHighPriorityItem()) != -1) {
                        GameCanvas.gameScreen.useItem((short) (high));
                    }

                    int low;
                    if ((low = this.findLowPriorityItem()) != -1) {
                        GameCanvas.gameScreen.useItem((short) (low));
                    }

                    // Sends every slot key that is not in the exclusion table
                    for (int slot = 0; slot < slotCount && GameCanvas.gameScreen.target != null; ++slot) {
                        // The exclusion check gets the slot minus 4, so slot 4 is looked up as 0
                        // and slots 0 to 3 as negative values.
                        if (!this.isExcluded(slot - 4)) {
                            ActionThread4.sendKey((byte) slot);
                            Thread.sleep(5L);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    // Chooses an item id for the first stat from how much of it is missing, or -1 when none fits
    private int findHighPriorityItem() {
        // itemIds and thresholds are parallel: the item at an index is chosen for a shortfall of
        // at least the threshold at the same index.
        int[] itemIds = new int[]{1, 2, 3, 21, 22, 93, 94};
        int[] thresholds = new int[]{80, 300, 1000, 1500, 3000, 7000, 15000};
        int spent = GameCanvas.gameScreen.player.spent;
        int capacity = GameCanvas.gameScreen.player.capacity;
        // Requiring capacity above 0 also keeps the percentage divisions below from dividing by
        // zero.
        if (capacity > 0 && spent < capacity) {
            if (capacity < 30000) {
                int missing = capacity - spent;

                // Scanning from the top picks the largest owned item whose threshold fits. For
                // example, capacity 2000 and spent 500 give missing 1500: 3000 fails, 1500
                // matches, and item 21 is returned if any are owned.
                for (int index = itemIds.length - 1; index >= 0; --index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0 && missing >= thresholds[index]) {
                        return itemIds[index];
                    }
                }

                // If no threshold fits, for example when missing is under 80, the smallest owned
                // item is used anyway.
                for (int index = 0; index < itemIds.length; ++index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                        return itemIds[index];
                    }
                }

                return -1;
            } else if (capacity < 60000) {
                // For capacity from 30000 to 59999 no item is used once spent exceeds 50 percent.
                // For example, 20000 of 40000 gives exactly 50, which still uses the highest owned
                // item.
                if (spent * 100 / capacity > 50) {
                    return -1;
                } else {
                    for (int index = itemIds.length - 1; index >= 0; --index) {
                        if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                            return itemIds[index];
                        }
                    }

                    return -1;
                }
            } else if (spent * 100 / capacity > 75) {
                return -1;
            } else {
                for (int index = itemIds.length - 1; index >= 0; --index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                        return itemIds[index];
                    }
                }

                return -1;
            }
        } else {
            return -1;
        }
    }

    // Chooses an item id for the second stat from how much of it is missing, or -1 when none fits
    private int findLowPriorityItem() {
        // Uses the same thresholds and tiers as the first stat, applied to current and limit with
        // a separate set of item ids.
        int[] itemIds = new int[]{4, 5, 6, 23, 24, 95, 96};
        int[] thresholds = new int[]{80, 300, 1000, 1500, 3000, 7000, 15000};
        int current = GameCanvas.gameScreen.player.current;
        int limit = GameCanvas.gameScreen.player.limit;
        if (limit > 0 && current < limit) {
            if (limit < 30000) {
                int missing = limit - current;

                for (int index = itemIds.length - 1; index >= 0; --index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0 && missing >= thresholds[index]) {
                        return itemIds[index];
                    }
                }

                for (int index = 0; index < itemIds.length; ++index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                        return itemIds[index];
                    }
                }

                return -1;
            } else if (limit < 60000) {
                if (current * 100 / limit > 50) {
                    return -1;
                } else {
                    for (int index = itemIds.length - 1; index >= 0; --index) {
                        if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                            return itemIds[index];
                        }
                    }

                    return -1;
                }
            } else if (current * 100 / limit > 75) {
                return -1;
            } else {
                for (int index = itemIds.length - 1; index >= 0; --index) {
                    if (GameCanvas.gameScreen.player.itemCounts[itemIds[index]] > 0) {
                        return itemIds[index];
                    }
                }

                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns true when the slot value appears in the exclusion table row for the player's index;
     * it compares whole values only.
     */
    public final boolean isExcluded(int slot) {
        byte[][] table = new byte[][]{};
        int count = table[GameCanvas.gameScreen.player.playerIndex].length;

        for (int index = 0; index < count; ++index) {
            if (slot == table[GameCanvas.gameScreen.player.playerIndex][index]) {
                return true;
            }
        }

        return false;
    }
}
