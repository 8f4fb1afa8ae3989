/*
 * Runs one of two background loops on its own thread, chosen by WorkerTask.lastAction. With 999 it
 * sends the parsed lists for the already selected entry once and then watches it. With 998 it
 * walks ItemMenu.entries and sends for each eligible Unit2 in turn. Both loops run while
 * HudRenderer.messagesShown is true and treat ItemMenu.searchStopped as the signal that the
 * current entry is done. While WorkerTask.loading is set, low hp on ItemMenu.hoveredRef starts an
 * ItemLoaderThread. execute sets the status flags before start(), because run tests messagesShown
 * right away.
 */
package game.ui2;

import java.util.Vector;

public final class ServerSearchTask
    extends Thread
    implements Action {

    private ChoiceMenuAction owner;

    private final Vector servers;

    /**
     * Level limit. Entries at or above it are passed over, and it is appended to the closing
     * dialogs.
     */
    private final int threshold;

    private final Vector listeners;

    /**
     * Static, so all instances share it; each 998 run resets it to 0.
     */
    public static int currentIndex;

    public static ItemRecord cachedFirst;

    public static ItemRecord cachedSecond;

    public static ItemRecord cachedThird;

    ServerSearchTask(ChoiceMenuAction menuAction, Vector servers,
                     int threshold, Vector listeners) {
        owner = menuAction;
        this.servers = servers;
        this.threshold = threshold;
        this.listeners = listeners;
    }

    @Override
    public final void execute() {
        // The choice is made here and again in run, so the branch run takes follows lastAction
        // when the thread begins.
        if (WorkerTask.lastAction == 999) {
            PacketSender.getInstance().sendParsedLists(ItemMenu.selectedEntryRef.xPos,
                                                       servers, threshold, listeners, -1);
            ChoiceMenuAction choice = owner;
            owner.owner.refreshNeeded = true;
            ChoiceMenuAction choice2 = owner;
            owner.owner.hint = Strings.decode("");
            // Cleared before start so the watch loop waits for a fresh stop signal.
            ItemMenu.searchStopped = false;
            HudRenderer.statusLine1 = Strings.decode("");
            HudRenderer.messagesShown = true;
            start();
        } else if (WorkerTask.lastAction == 998) {
            HudRenderer.statusLine1 = Strings.decode("");
            HudRenderer.messagesShown = true;
            start();
        }
    }

    @Override
    public final void run() {
        if (WorkerTask.lastAction == 999) {
            while (HudRenderer.messagesShown && !ItemMenu.searchStopped) {
                try {
                    // While a load is active, a hovered entry with hp below 30 starts a loader
                    // thread and adds a 500 ms pause.
                    if (ItemMenu.hoveredRef != null && WorkerTask.loading && ItemMenu.hoveredRef.hp < 30) {
                        new ItemLoaderThread().start();
                        NetUtil.sleep(500L);
                    }
                    NetUtil.sleep(500L);

                    if (ItemMenu.searchStopped) {
                        HudRenderer.resetStatus();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HudRenderer.resetStatus();
                    return;
                }
            }
        } else {
            currentIndex = 0;
            NetUtil.sleep(300L);

            while (HudRenderer.messagesShown) {
                try {
                    if (ItemMenu.entries != null && ItemMenu.items != null) {
                        // An out-of-range index, e.g. after the list shrinks or once the end is
                        // passed, wraps to 0 after a 100 ms pause.
                        if (currentIndex < 0 || currentIndex >= ItemMenu.entries.size()) {
                            currentIndex = 0;
                            NetUtil.sleep(100L);
                        }

                        Unit2 unit = null;

                        // A failed lookup, such as a non-Unit2 element or a removed index, skips
                        // to the next index.
                        try {
                            unit = (Unit2) ItemMenu.entries.elementAt(currentIndex);
                        } catch (Exception e) {
                            currentIndex++;
                            continue;
                        }

                        if (unit == null) {
                            currentIndex++;
                            continue;
                        }

                        // Only entries whose state is 1 are processed.
                        if (unit.state != 1) {
                            currentIndex++;
                            continue;
                        }

                        ItemMenu itemMenu = owner.owner;
                        ItemMenu.selectedEntryRef = unit;
                        // The search stops with a dialog once ItemMenu.items holds more than 5
                        // elements, checked before each send.
                        if (ItemMenu.items.size() > 5) {
                            HudRenderer.messagesShown = false;
                            HudRenderer.statusLine1 = "";
                            GameCanvas.showDialogSafe(StringTable.decode(""));
                            return;
                        }

                        // Qualifying entries are skipped. If the step passes the end, e.g. index 1
                        // of 2 entries, the search ends with the threshold dialog.
                        if (unit.level >= threshold) {
                            if (++currentIndex >= ItemMenu.entries.size()) {
                                currentIndex = 0;
                                HudRenderer.resetStatus();
                                GameCanvas.showDialogSafe(StringTable.decode("") + threshold);
                                return;
                            }
                            continue;
                        }

                        try {
                            if (PacketSender.getInstance() != null) {
                                // currentIndex is not advanced after a send, so the same entry is
                                // sent again on each pass until its level reaches threshold.
                                PacketSender.getInstance().sendParsedLists(unit.xPos, servers, threshold, listeners, -1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (owner != null && owner.owner != null) {
                            owner.owner.refreshNeeded = true;
                        }

                        // Cleared so the inner loop below waits for this entry's own stop signal.
                        ItemMenu.searchStopped = false;
                        NetUtil.sleep(300L);

                        // wait until the current entry is done
                        while (HudRenderer.messagesShown && !ItemMenu.searchStopped) {
                            NetUtil.sleep(100L);

                            // Same refill check as the 999 path, but below 60 and with no extra
                            // pause, so a loader can start every 100 ms while hp stays low.
                            if (WorkerTask.loading && ItemMenu.hoveredRef != null && ItemMenu.hoveredRef.hp < 60) {
                                new ItemLoaderThread().start();
                            }
                        }

                        NetUtil.sleep(100L);
                        continue;
                    }

                    // Reached when entries or items is null, which ends the search.
                    HudRenderer.resetStatus();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    HudRenderer.messagesShown = false;
                    HudRenderer.statusLine1 = "";
                    return;
                }
            }

            // The loop ends here only when messagesShown was cleared outside it; the threshold
            // dialog is still shown.
            HudRenderer.resetStatus();
            GameCanvas.showDialogSafe(StringTable.decode("") + threshold);
        }
    }

    public static void cinitclone() {
        currentIndex = 0;
    }

    /**
     * Also drops the three cached records, which only this method clears.
     */
    public static void clears() {
        currentIndex = 0;
        cachedFirst = null;
        cachedSecond = null;
        cachedThird = null;
    }

    static {
        Loader.dataCounts(105);
        cinitclone();
    }

}
