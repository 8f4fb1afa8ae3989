/*
 * Drives an automation menu for an item screen: each WorkerTask is one menu action tied to an
 * ItemMenu and an action code, and execute dispatches on that code to rebuild menus, store a
 * filter choice or delay, toggle options, or start the task as a thread. A started thread either
 * resends one request for the selected entry until the reply text matches the chosen filter
 * (action 1), or steps through ItemMenu.entries and resends for each entry until it matches
 * (action 3). The settings filter, choiceIndex, delay, altMode, loading and the entry index are
 * static, so every instance shares them and they persist between menu openings. Both loops run
 * only while HudRenderer.active is true, and after each request they wait for GameCanvas.overlay
 * to become non-null before judging HudRenderer.lastMessage.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

/**
 * Implements Action so each menu entry can run it, and extends Thread so actions 1 and 3 can run
 * their loops off the calling thread; execute never starts a thread for any other action code.
 */
public class WorkerTask extends Thread implements Action {
    public static boolean active;
    /**
     * Entry being worked on; set from the menu selection in the constructor and replaced by
     * runItemLoop on each step.
     */
    public static Unit2 activeTarget;
    private ItemMenu menu;
    private int action;
    /**
     * Milliseconds slept after each reply before the next request; defaults to 250 and action 888
     * accepts only 10 to 9999.
     */
    private static long delay;
    private static ItemRecord primaryHost;
    private static ItemRecord secondaryHost;
    private Thread thread;
    /**
     * Position in ItemMenu.entries for runItemLoop; both ways out of that loop reset it to 0.
     */
    private static int index;
    public static int lastAction;
    /**
     * Label text of the chosen filter; an empty string means no choice yet, and buildMenu then
     * shows a placeholder label.
     */
    private static String filter;
    /**
     * Filter choice 0 to 7 from the filter menu, or -1 when none is chosen; action 1 in mode 0
     * will not start while it is negative.
     */
    private static int choiceIndex;
    public static boolean loading;
    private static boolean altMode;

    static {
        // Class-load setup; cinitclone can be called again later to restore the same defaults.
        Bootstrap.init(51);
        cinitclone();
    }

    /**
     * Copies the current ItemMenu selection into the statics. The slot and item pair is replaced
     * only when both are set, so a half-made selection keeps the previous pair, and the target is
     * kept when no entry is selected. Since every menu entry builds a new task, building a menu
     * refreshes these captures.
     */
    WorkerTask(final ItemMenu itemMenu, final int n) {
        this.action = n;
        this.menu = itemMenu;
        if (ItemMenu.selectedSlotRef != null && ItemMenu.selectedItemRef != null) {
            WorkerTask.secondaryHost = ItemMenu.selectedSlotRef;
            WorkerTask.primaryHost = ItemMenu.selectedItemRef;
        }
        if (ItemMenu.selectedEntryRef != null) {
            WorkerTask.activeTarget = ItemMenu.selectedEntryRef;
        }
    }

    /**
     * Mode 4 joins the two OptionsForm ids with a separator; every other mode indexes the eight
     * labels by choiceIndex, so callers rely on it being 0 to 7 here.
     */
    private String statusLabel() {
        final String[] labels = { Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup("") };

        return (this.menu.mode == 4) ? (OptionsForm.selectedIds[0] + Strings.lookup("") + OptionsForm.selectedIds[1]) : labels[WorkerTask.choiceIndex];
    }

    /**
     * Mode 1 gets a short list: action 999, plus 998 and the 997 loading toggle when flag 17 is
     * set. Every other mode gets submit (1000), run on the selected entry (1), the altMode toggle
     * in modes 2 and 3, run over all entries (3) when flag 17 is set, options (2) only in mode 4,
     * the filter picker (666) only in mode 0, and the delay entry (777).
     */
    private void buildMenu() {
        final Vector<MenuItem> vector = new Vector<MenuItem>();
        if (this.menu.mode == 1) {
            // Inside this branch mode is 1, so the condition always picks the first label.
            vector.addElement(
                    new MenuItem((this.menu.mode != 2 && this.menu.mode != 3) ? CipherWorker.decrypt("") : CipherWorker.decrypt("")
                            , new WorkerTask(this.menu, 999)));
            if (NetworkConfig.flags[17]) {
                vector.addElement(new MenuItem(CipherWorker.decrypt(""), new WorkerTask(this.menu, 998)));
                // The label shows the current loading state, which is why action 997 rebuilds this
                // menu after toggling.
                vector.addElement(new MenuItem(CipherWorker.decrypt("") + (
                        WorkerTask.loading ? CipherWorker.decrypt("") : CipherWorker.decrypt(""))
                        , new WorkerTask(this.menu, 997)));
            }

        }

        if (this.menu.mode != 1) {
            vector.addElement(new MenuItem(
                    (this.menu.mode != 2 && this.menu.mode != 3) ? CipherWorker.decrypt("") : CipherWorker.decrypt("")
                    , new WorkerTask(this.menu, 1000)));
            vector.addElement(new MenuItem((this.menu.mode != 2 && this.menu.mode != 3) ?
                    CipherWorker.decrypt("") : CipherWorker.decrypt("")
                    , new WorkerTask(this.menu, 1)));
            if (this.menu.mode == 2 || this.menu.mode == 3) {
                vector.addElement(new MenuItem(CipherWorker.decrypt("") + (
                        WorkerTask.altMode ? CipherWorker.decrypt("") : CipherWorker.decrypt(""))
                        , new WorkerTask(this.menu, 1992)));
            }

            if (NetworkConfig.flags[17]) {
                vector.addElement(new MenuItem(CipherWorker.decrypt(""), new WorkerTask(this.menu, 3)));
            }

            // The enclosing block already excludes mode 1, so only mode == 4 decides here.
            if (this.menu.mode != 1 && this.menu.mode == 4) {
                vector.addElement(new MenuItem(CipherWorker.decrypt("") + this.statusLabel(),
                        new WorkerTask(this.menu, 2)));
            }

            if (this.menu.mode == 0) {
                // Shows the stored filter label, or a placeholder while filter is empty.
                vector.addElement(
                        new MenuItem(CipherWorker.decrypt("") + (WorkerTask.filter.equals("") ?
                                CipherWorker.decrypt("") :
                                WorkerTask.filter),
                                new WorkerTask(this.menu, 666)));
            }

            // The label embeds the current delay value, for example 250 after class load.
            vector.addElement(
                    new MenuItem(CipherWorker.decrypt("") + WorkerTask.delay + CipherWorker.decrypt(""),
                            new WorkerTask(this.menu, 777)));
        }

        GameCanvas.board.setItems(vector, 0);
    }

    /**
     * Entry i is bound to action 2000 - i, so the first entry runs 2000 and the eighth runs 1993;
     * execute maps each back to choiceIndex 2000 - action.
     */
    public void buildFilterMenu() {
        final String[] labels = { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("") };

        final Vector<MenuItem> vector = new Vector<MenuItem>();
        for (int i = 0; i < labels.length; ++i) {
            vector.addElement(new MenuItem(labels[i], new WorkerTask(this.menu, 2000 - i)));
        }

        GameCanvas.board.setItems(vector, 3);
    }

    /**
     * Opens the shop input dialog with a new task for action 888 as its callback, and makes the
     * shop the overlay so it is shown.
     */
    public final void openDelayInput() {
        GameCanvas.shop.open(CipherWorker.decrypt(""), new WorkerTask(this.menu, 888), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    @Override
    public final void execute() {
        // Action codes not listed here do nothing.
        switch (this.action) {
            case 0: {
                this.buildMenu();
                break;
            }
            case 1: {
                // Action 1 needs a captured target, a current entry selection and, in mode 0, a
                // chosen filter (choiceIndex >= 0); otherwise it shows a dialog and starts no
                // thread.
                if (WorkerTask.activeTarget == null || ItemMenu.selectedEntryRef == null || this.menu.mode == 0 && WorkerTask.choiceIndex < 0) {
                    GameCanvas.showDialogSafe(Strings.lookup(""));
                    return;
                }
                HudRenderer.statusLine1 = Strings.lookup("");
                // active must be true before start, because the loop exits as soon as it reads
                // false. A Thread can be started only once, so each run uses the menu entry's own
                // instance.
                HudRenderer.active = true;
                this.start();
                break;
            }
            case 2: {
                new OptionsForm(this.menu).showForm();
                break;
            }
            case 3: {
                // No selection checks here, because runItemLoop picks each entry itself.
                HudRenderer.statusLine1 = Strings.lookup("");
                HudRenderer.active = true;
                this.start();
                break;
            }
            case 2000: {
                // Each filter case stores its label and sets choiceIndex to 2000 - action; for
                // example 1997 gives 3.
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 0;
                break;
            }
            case 1999: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 1;
                break;
            }
            case 1998: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 2;
                break;
            }
            case 1997: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 3;
                break;
            }
            case 1996: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 4;
                break;
            }
            case 1995: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 5;
                break;
            }
            case 1994: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 6;
                break;
            }
            case 1993: {
                WorkerTask.filter = Strings.lookup("");
                WorkerTask.choiceIndex = 7;
                break;
            }
            case 666: {
                this.buildFilterMenu();
                break;
            }
            case 777: {
                this.openDelayInput();
                break;
            }
            case 888: {
                try {
                    // Text that is not an integer throws NumberFormatException and shows a dialog.
                    // A number outside 10 to 9999, such as 5, returns silently with delay
                    // unchanged and no refresh; 500 is stored as 500 ms.
                    final int value = Integer.parseInt(GameCanvas.shop.input.getText());
                    if (value < 10 || value > 9999) {
                        return;
                    }
                    WorkerTask.delay = value;
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(Strings.lookup(""));
                    return;
                }
                GameCanvas.refreshView();
                break;
            }
            case 997: {
                // Only switching loading on starts an ItemLoaderThread; switching it off just
                // flips the flag. The menu is rebuilt so its label shows the new state.
                WorkerTask.loading = !WorkerTask.loading;
                if (WorkerTask.loading) {
                    new ItemLoaderThread().start();
                }
                this.buildMenu();
                break;
            }
            case 998:
            case 999: {
                // Stores which of 998 or 999 was chosen in the public static lastAction before
                // reload runs.
                WorkerTask.lastAction = this.action;
                new ChoiceMenuAction(this.menu).reload();
                break;
            }
            case 1000: {
                new ChoiceMenuAction(this.menu).submit();
                break;
            }
            case 1992: {
                WorkerTask.altMode = !WorkerTask.altMode;
                this.buildMenu();
                break;
            }
        }
    }

    @Override
    public final void run() {
        // Only actions 1 and 3 do work on the thread; any other code returns at once.
        if (this.action == 1) {
            this.runTimedWait();
        }
        if (this.action == 3) {
            this.runItemLoop();
        }
    }

    // Repeats the request for the selected entry until the server message matches the chosen filter.
    private void runTimedWait() {
        while (HudRenderer.active) {
            try {
                // The overlay is cleared before sending so the next overlay that appears can be
                // taken as the reply; the wait below polls every 32 ms until then or until active
                // is cleared.
                GameCanvas.overlay = null;
                this.sendRequest();
                while (HudRenderer.active && GameCanvas.overlay == null) {
                    Thread.sleep(32L);
                }

                Thread.sleep(WorkerTask.delay);
                // On a miss the menu id is restored from savedId, the mode is set again with true,
                // and the overlay is cleared so the next pass waits afresh. On a match the loop
                // stops and shows the statusLabel text, or in modes 2 and 3 the text chosen by
                // altMode.
                if (!this.matchesFilter()) {
                    this.menu.currentId = this.menu.savedId;
                    this.menu.setMode(this.menu.mode, true);
                    GameCanvas.overlay = null;
                } else {
                    HudRenderer.active = false;
                    GameCanvas.showDialogSafe(MessageText.get("") + (
                            (this.menu.mode != 2 && this.menu.mode != 3) ?
                                    this.statusLabel() :
                                    (WorkerTask.altMode ?
                                            MessageText.get("") :
                                            MessageText.get(""))));
                    HudRenderer.statusLine1 = "";
                    return;
                }
            } catch (Exception ex) {
            }
        }
    }

    // Walks through all entries, repeating the request on each until it matches.
    private void runItemLoop() {
        // Exceptions, including interrupted sleeps, are caught inside the loop, which then goes on
        // while active stays true.
        while (HudRenderer.active) {
            try {
                // The entry becomes both the menu selection and activeTarget so sendRequest works
                // on it. If elementAt throws, the catch sleeps for delay and the same index is
                // tried again.
                ItemMenu.selectedEntryRef = activeTarget = (Unit2) ItemMenu.entries.elementAt(WorkerTask.index);
                // A miss sends, waits and restores the menu, then continues without moving index,
                // so each entry is retried until it matches.
                if (!this.matchesEntry(ItemMenu.selectedEntryRef)) {
                    this.sendRequest();
                    while (HudRenderer.active && GameCanvas.overlay == null) {
                        Thread.sleep(32L);
                    }

                    Thread.sleep(WorkerTask.delay);
                    this.menu.currentId = this.menu.savedId;
                    this.menu.setMode(this.menu.mode, true);
                    GameCanvas.overlay = null;
                    continue;
                }
                // With three entries, matching index 2 makes ++index equal 3, which is not below
                // the size, so the run finishes and shows the summary.
                if (++WorkerTask.index < ItemMenu.entries.size()) {
                    continue;
                }
                WorkerTask.index = 0;
                HudRenderer.active = false;
                HudRenderer.statusLine1 = "";
                String str = Strings.lookup("");
                String suffix = "";
                // The summary suffix depends on mode: the filter label in mode 0, the altMode
                // label in modes 2 and 3, and the two OptionsForm ids in mode 4.
                if (this.menu.mode == 0) {
                    suffix = WorkerTask.filter;
                }

                if (this.menu.mode == 2 || this.menu.mode == 3) {
                    suffix = WorkerTask.altMode ?
                            Strings.lookup("") :
                            Strings.lookup("");
                }

                if (this.menu.mode == 4) {
                    suffix = OptionsForm.selectedIds[0] + Strings.lookup("") + OptionsForm.selectedIds[1];
                }

                GameCanvas.showDialogSafe(str + suffix);
                return;
            } catch (Exception ex) {
                NetUtil.sleep(WorkerTask.delay);
            }
        }

        // Reached when active was cleared elsewhere; it resets the index and the status line in
        // the same way as finishing.
        WorkerTask.index = 0;
        HudRenderer.statusLine1 = "";
        HudRenderer.active = false;
    }

    /**
     * Checks keys 0 to 13 in order and returns at the first one consumeKey reports, so the later
     * keys are not consumed on that call.
     */
    private boolean anyFlagSet() {
        for (int i = 0; i < 14; ++i) {
            if (GameCanvas.consumeKey(i)) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesFilter() {
        // Either stop text in the reply ends the run with a dialog and returns false; runTimedWait
        // then takes the miss branch, and its loop exits because active is now false.
        if (HudRenderer.lastMessage.contains(Strings.lookup("")) || HudRenderer.lastMessage.contains(Strings.lookup(""))) {
            HudRenderer.active = false;
            HudRenderer.statusLine1 = "";
            GameCanvas.showDialogSafe(Strings.lookup(""));
            return false;
        }
        // In mode 0, choices 0 to 3 each look for one pattern from the array, and choices 4 to 7
        // each accept any one of three texts.
        if (this.menu.mode == 0) {
            final String[] patterns = { Strings.lookup(""), Strings.lookup(""), Strings.lookup(""), Strings.lookup("") };
            switch (WorkerTask.choiceIndex) {
                case 4: {
                    return HudRenderer.lastMessage.contains(Strings.lookup("")) || HudRenderer.lastMessage.contains(Strings.lookup(""))
                            || HudRenderer.lastMessage.contains(Strings.lookup(""));
                }
                case 5: {
                    return HudRenderer.lastMessage.contains(Strings.lookup("")) || HudRenderer.lastMessage.contains(Strings.lookup(""))
                            || HudRenderer.lastMessage.contains(Strings.lookup(""));
                }
                case 6: {
                    return HudRenderer.lastMessage.contains(Strings.lookup("")) || HudRenderer.lastMessage.contains(Strings.lookup(""))
                            || HudRenderer.lastMessage.contains(Strings.lookup(""));
                }
                case 7: {
                    return HudRenderer.lastMessage.contains(Strings.lookup("")) || HudRenderer.lastMessage.contains(Strings.lookup(""))
                            || HudRenderer.lastMessage.contains(Strings.lookup(""));
                }
                default: {
                    return HudRenderer.lastMessage.contains(patterns[WorkerTask.choiceIndex]);
                }
            }

        } else {
            // Mode 4 needs either of the two chosen names in the reply; any mode other than 0, 2,
            // 3 and 4 never matches.
            if (this.menu.mode != 2 && this.menu.mode != 3) {
                if (this.menu.mode == 4) {
                    return HudRenderer.lastMessage.contains(OptionsForm.selectedNames[0]) || HudRenderer.lastMessage.contains(OptionsForm.selectedNames[1]);
                }
                return false;
            }

            // Modes 2 and 3 read the entry at menu.selectedEntry rather than the reply text.
            final Unit2 element = (Unit2) ItemMenu.entries.elementAt(this.menu.selectedEntry);
            GameAssets.findUnitTemplate(element.templateId);
            String str = "";
            // Builds one line per child slot from its label (chosen by labelIndex), its value text
            // and a marker when flagged, then joins it with the slot's kind, using phase == 1 to
            // pick the kind.
            for (int i = 0; i < element.children.size(); ++i) {
                final ItemSlot slot = (ItemSlot) element.children.elementAt(i);
                final String line = String.valueOf(slot.getLabel(element.labelIndex)) + slot.getValueText() + (
                        slot.isFlagged() ? Strings.lookup("") :
                            "");
                str += Unit2.joinWithPrefix(line, String.valueOf(slot.getKind(element.phase == 1)));
            }

            if (str == null) {
                return false;
            }

            // With altMode one pattern must appear; without it either of two will do.
            if (WorkerTask.altMode) {
                return str.contains(Strings.lookup(""));
            }

            return str.contains(Strings.lookup("")) || str.contains(Strings.lookup(""));
        }
    }

    /**
     * Entries whose kindCode is not 1 count as matched, so runItemLoop moves past them without
     * sending anything.
     */
    private boolean matchesEntry(final Unit2 entry) {
        if (entry.kindCode != 1) {
            return true;
        }

        // A stop text in the reply resets the HUD status, shows a dialog and returns true, so the
        // entry is treated as done.
        if (HudRenderer.lastMessage.contains(CipherWorker.decrypt("")) || HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))) {
            HudRenderer.resetStatus();
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return true;
        }

        GameAssets.findUnitTemplate(entry.templateId);
        String str = "";
        // Builds the same slot text as matchesFilter, but from the given entry.
        for (int i = 0; i < entry.children.size(); ++i) {
            final ItemSlot slot = (ItemSlot) entry.children.elementAt(i);
            final String line = String.valueOf(slot.getLabel(entry.labelIndex)) + slot.getValueText() + (
                    slot.isFlagged() ? CipherWorker.decrypt("") :
                        "");
            str += Unit2.joinWithPrefix(line, String.valueOf(slot.getKind(entry.phase == 1)));
        }

        if (this.menu.mode == 2 || this.menu.mode == 3) {
            if (str == null) {
                return false;
            }

            if (WorkerTask.altMode) {
                return str.contains(CipherWorker.decrypt(""));
            }

            return str.contains(CipherWorker.decrypt("")) || str.contains(CipherWorker.decrypt(""));
        } else {
            // Unlike matchesFilter, mode 4 here needs both chosen ids in the slot text.
            if (this.menu.mode == 4) {
                return str.contains(OptionsForm.selectedIds[0]) && str.contains(OptionsForm.selectedIds[1]);
            }

            if (this.menu.mode == 0) {
                switch (WorkerTask.choiceIndex) {
                    case 4: {
                        return str.contains(CipherWorker.decrypt("")) || str.contains(CipherWorker.decrypt(""))
                                || str.contains(CipherWorker.decrypt(""));
                    }
                    case 5: {
                        return str.contains(CipherWorker.decrypt("")) || str.contains(CipherWorker.decrypt(""))
                                || str.contains(CipherWorker.decrypt(""));
                    }
                    case 6: {
                        return str.contains(CipherWorker.decrypt("")) || str.contains(CipherWorker.decrypt(""))
                                || str.contains(CipherWorker.decrypt(""));
                    }
                    case 7: {
                        return str.contains(CipherWorker.decrypt("")) || str.contains(CipherWorker.decrypt(""))
                                || str.contains(CipherWorker.decrypt(""));
                    }
                    // Choices 0 to 3 compare against the stored filter label itself rather than a
                    // separate pattern list.
                    default: {
                        return str.contains(WorkerTask.filter);
                    }
                }

            } else {
                return false;
            }
        }
    }

    /**
     * Does nothing once active is cleared. It needs at least one item and a selected entry, and
     * every mode except 1 also needs a selected item; each missing precondition shows a dialog and
     * sends nothing.
     */
    public void sendRequest() {
        if (!HudRenderer.active) {
            return;
        }
        this.menu.tab = -1;
        if (ItemMenu.items.size() <= 0) {
            GameCanvas.showDialogSafe(MessageText.get(""));
            return;
        }

        if (ItemMenu.selectedEntryRef == null) {
            GameCanvas.showDialogSafe(MessageText.get(""));
            return;
        }
        if (this.menu.mode == 0 || this.menu.mode == 2 || this.menu.mode == 3 || this.menu.mode == 4) {
            if (ItemMenu.selectedItemRef == null) {
                GameCanvas.showDialogSafe((this.menu.mode == 4) ? MessageText.get("") :
                        MessageText.get(""));
                return;
            }
            if (this.menu.mode == 0) {
                // Modes 0, 2 and 3 send the entry xPos, a sub-code of 1, 2 or 3 respectively, the
                // item id and its flag as 1 or 0; only mode 0 also calls showItems.
                PacketSender.getInstance().sendFourValues(ItemMenu.selectedEntryRef.xPos, 1, ItemMenu.selectedItemRef.id, ItemMenu.selectedItemRef.flagged ? 1 : 0);
                this.menu.currentId = this.menu.savedId;
                this.menu.showItems();
            } else if (this.menu.mode == 2) {
                PacketSender.getInstance().sendFourValues(ItemMenu.selectedEntryRef.xPos, 2, ItemMenu.selectedItemRef.id, ItemMenu.selectedItemRef.flagged ? 1 : 0);
                this.menu.currentId = this.menu.savedId;
            } else if (this.menu.mode == 4) {
                if (ItemMenu.selectedSlotRef == null) {
                    GameCanvas.showDialogSafe(MessageText.get(""));
                    return;
                }
                final boolean flagged = ItemMenu.selectedSlotRef.flagged;
                final short id = ItemMenu.selectedSlotRef.id;
                final boolean flagged2 = ItemMenu.selectedItemRef.flagged;
                final short id2 = ItemMenu.selectedItemRef.id;
                final int n = 5;
                final short xPos = ItemMenu.selectedEntryRef.xPos;
                final byte b = -68;
                final PacketSender packetSender = PacketSender.getInstance();
                Exception ex = null;
                // Mode 4 writes its own packet under command byte -68: a byte 5, the entry xPos,
                // the item id and flag, then the slot id and flag, 9 bytes in all.
                final DataStream stream = new DataStream(b);
                try {
                    stream.output().writeByte(n);
                    stream.output().writeShort(xPos);
                    stream.output().writeShort(id2);
                    stream.output().writeByte(flagged2 ? 1 : 0);
                    stream.output().writeShort(id);
                    stream.output().writeByte(flagged ? 1 : 0);
                } catch (Exception ex2) {
                    ex = ex2;
                    ex2.printStackTrace();
                }

                packetSender.connection.send(stream);
                this.menu.currentId = this.menu.savedId;
            } else {
                PacketSender.getInstance().sendFourValues(ItemMenu.selectedEntryRef.xPos, 3, ItemMenu.selectedItemRef.id, ItemMenu.selectedItemRef.flagged ? 1 : 0);
                this.menu.currentId = this.menu.savedId;
            }
        } else {
            // Mode 1 and any other mode only show dialogs and send nothing.
            if (ItemMenu.selectedItemRef == null) {
                GameCanvas.showDialogSafe(MessageText.get(""));
                return;
            }
            GameCanvas.showDialogSafe(MessageText.get(""));
        }
    }

    /**
     * Restores the load-time defaults: no filter, choiceIndex -1, delay 250 ms and both toggles
     * off.
     */
    public static void cinitclone() {
        WorkerTask.active = false;
        WorkerTask.altMode = false;
        WorkerTask.loading = false;
        WorkerTask.filter = "";
        WorkerTask.choiceIndex = -1;
        WorkerTask.lastAction = 0;
        WorkerTask.index = 0;
        WorkerTask.delay = 250L;
    }

    /**
     * Unlike cinitclone, this sets delay to 0, filter to null and choiceIndex to 0, and it also
     * drops the captured target and host references.
     */
    public static void clears() {
        WorkerTask.active = false;
        WorkerTask.activeTarget = null;
        WorkerTask.delay = 0L;
        WorkerTask.primaryHost = null;
        WorkerTask.secondaryHost = null;
        WorkerTask.index = 0;
        WorkerTask.lastAction = 0;
        WorkerTask.filter = null;
        WorkerTask.choiceIndex = 0;
        WorkerTask.loading = false;
        WorkerTask.altMode = false;
    }
    public static Unit2 currentServer;
}
