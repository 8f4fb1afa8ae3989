/*
 * Builds the option menus for the unit at the shared unitIndex and runs a background retry loop
 * for the chosen option. Each MenuItem holds its own new MenuWorker whose mode number picks what
 * execute() does: build another menu, flip showAll, or start the worker as a thread. The thread
 * loops while HudRenderer.messagesShown is true. Each round it sends mode-dependent requests,
 * waits for a response, submits the footer selection and checks the unit's slot text with
 * matchesResult, until a match or a listed message ends it. In auto mode, an ineligible first
 * footer record triggers a buy-and-reset step instead. Static fields are shared by every worker;
 * class loading runs cinitclone, which reads GameCanvas.playScreen.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class MenuWorker extends Thread implements Action {
    public static boolean active;
    int mode;
    private ItemGridScreen2 owner;
    public static int unitIndex;
    private static int sentinelA;
    private static int sendCode;
    private static int sentinelB;
    public static int sentinelC;
    public static boolean waitingFlag;
    public static String statusText;
    private static int cursorPos;
    private static long retryDelay;
    private static boolean showAll;
    /**
     * Per-worker scratch filled by checkFirstEntry from the first footer record; only index 0 is
     * written here, and selectByLabel, repeatKey and sendReset read it afterwards.
     */
    public String[] labels = new String[2];
    public int[] values = new int[2];
    public int[] codes = new int[2];

    static {
        // Runs before cinitclone, so loader setup happens before the static fields are assigned.
        Loader.init(50);
        cinitclone();
    }

    /**
     * Mode 0 builds the main menu; the mode values handled are listed in execute().
     */
    MenuWorker(ItemGridScreen2 o, int n) {
        this.owner = o;
        this.mode = n;
    }

    public void buildMainMenu() {
        ItemData2 template = GameAssets.findUnitTemplate(getEntry(unitIndex).templateId);
        Vector<MenuItem> items = new Vector<MenuItem>();
        // Each entry wraps a new worker, because a Thread object can be started only once.
        items.addElement(new MenuItem(Strings.decode(""), new MenuWorker(owner, 1)));
        items.addElement(new MenuItem(Strings.decode(""), new MenuWorker(owner, 3)));
        // Units whose template rank is between 3 and 9 inclusive also get the mode 4 list menu.
        if (template.rank >= 3 && template.rank <= 9) {
            items.addElement(new MenuItem(Strings.decode(""), new MenuWorker(owner, 4)));
        }
        items.addElement(new MenuItem(Strings.decode(""), new MenuWorker(owner, 2)));
        // The label takes one of two suffixes by showAll; mode 300 toggles the flag and rebuilds
        // this menu so the label follows the new state.
        items.addElement(new MenuItem(Strings.decode("") + (showAll ? Strings.decode("") : Strings.decode("")), new MenuWorker(owner, 300)));
        GameCanvas.board.setItems(items, 2);
    }

    public void buildSubMenu() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuWorker(owner, 5)));
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuWorker(owner, 6)));
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuWorker(owner, 7)));
        items.addElement(new MenuItem(CipherWorker.decrypt(""), new MenuWorker(owner, 87)));
        GameCanvas.board.setItems(items, 2);
    }

    public void buildRangeMenu() {
        // The template's kindCode is the starting point of the range; below 35 a dialog is shown
        // and no menu is built.
        int cnt = GameAssets.findUnitTemplate(getEntry(unitIndex).templateId).kindCode;
        if (cnt < 35) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        Vector<MenuItem> items = new Vector<MenuItem>();
        // Adds 5 before each entry and stops once the next step would pass 86, so kindCode 35
        // gives modes 40, 45, ..., 85 and kindCode 36 gives 41, 46, ..., 86. Any other start, such
        // as 37 giving 42, produces modes that execute() sends to its default dialog.
        while (cnt + 5 <= 86) {
            StringBuilder builder = new StringBuilder().append(CipherWorker.decrypt(""));
            cnt += 5;
            items.addElement(new MenuItem(builder.append(cnt).toString(), new MenuWorker(owner, cnt)));
        }
        GameCanvas.board.setItems(items, 2);
    }

    public void buildListMenu() {
        Unit2 unit = getEntry(unitIndex);
        // One entry per string in the unit's altStringTable row, with mode i + 8; execute() starts
        // the loop only for modes 8 to 18, so entries after the eleventh reach the default dialog.
        int len = CodeTables.altStringTable[unit.tableIndex].length;
        Vector<MenuItem> items = new Vector<MenuItem>();
        for (int i = 0; i < len; i++) {
            items.addElement(new MenuItem(CodeTables.altStringTable[unit.tableIndex][i], new MenuWorker(owner, i + 8)));
        }
        GameCanvas.board.setItems(items, 2);
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                buildMainMenu();
                return;
            case 1:
                buildSubMenu();
                return;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 40:
            case 41:
            case 45:
            case 46:
            case 50:
            case 51:
            case 55:
            case 56:
            case 60:
            case 61:
            case 65:
            case 66:
            case 70:
            case 71:
            case 75:
            case 76:
            case 80:
            case 81:
            case 85:
            case 86:
            case 87:
                // messagesShown must be set before start(), since the run loop exits at once while
                // it is false.
                HudRenderer.statusLine1 = Strings.decode("");
                HudRenderer.messagesShown = true;
                start();
                return;
            case 3:
                buildRangeMenu();
                return;
            case 4:
                buildListMenu();
                return;
            case 300:
                showAll = !showAll;
                buildMainMenu();
                return;
            default:
                GameCanvas.showDialogSafe(Strings.decode(""));
                return;
        }
    }

    @Override
    public final void run() {
        // The test passes for every mode up to 87, which covers all modes that execute() starts.
        if (this.mode < 87 || this.mode == 87) {
            waitForResult();
        }
    }

    private void waitForResult() {
        // Becomes 1 after the first round in modes 19 to 86; later rounds then read the unit from
        // resolveEntry instead of unitIndex.
        int rebuilt = 0;
        // Any exception inside a round is caught and the loop starts the next round, so only a
        // cleared messagesShown or a return ends the thread.
        while (HudRenderer.messagesShown) {
            try {
                Unit2 unit = getEntry(unitIndex);
                if (rebuilt != 0) {
                    unit = resolveEntry();
                }
                ItemData2 template = GameAssets.findUnitTemplate(unit.templateId);
                // Request code by mode: 2 sends 12; 5, 6, 7 and 87 send 13; 8 to 18 send 15; 19 to
                // 86 send 11. All of them carry the unit's xPos.
                if (this.mode == 2) {
                    PacketSender.getInstance().sendIntShort(12, unit.xPos);
                }
                if (this.mode < 8 && this.mode != 2 || this.mode == 87) {
                    PacketSender.getInstance().sendIntShort(13, unit.xPos);
                }
                if (this.mode > 7 && this.mode < 19) {
                    PacketSender.getInstance().sendIntShort(15, unit.xPos);
                }
                if (this.mode > 18 && this.mode < 87) {
                    PacketSender.getInstance().sendIntShort(11, unit.xPos);
                    if (rebuilt == 0) {
                        rebuilt = 1;
                    }
                }
                // Cleared before the request so the poll below only sees a response to this round.
                GameCanvas.board.responseReceived = false;
                PacketSender.getInstance().sendShortByteByte(sendCode, (byte) 0, 2);
                // Wait up to 210 * 100 ms for the response
                int waitTicks = 0;
                // The loop goes on when the wait ends without a response.
                while (waitTicks < 210 && !GameCanvas.board.responseReceived) {
                    Thread.sleep(100);
                    waitTicks++;
                }
                // checkFirstEntry runs only in auto mode, and it fills values, labels and codes
                // before resetAndSelect reads them.
                if (ScriptRunner.autoMode && !checkFirstEntry()) {
                    resetAndSelect();
                    continue;
                } else {
                    sendSelection();
                    // Blocks until an overlay appears or the loop is switched off elsewhere.
                    while (HudRenderer.messagesShown && GameCanvas.overlay == null) {
                        Thread.sleep(100);
                    }
                    if (!matchesResult()) {
                        // No match yet: pause retryDelay milliseconds, 50 after cinitclone and 0
                        // after clears, then begin another round.
                        Thread.sleep(retryDelay);
                    } else if (HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))
                            || HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))
                            || HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))
                            || HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))) {
                        // A last message containing any of the four texts stops the loop with no
                        // result dialog.
                        HudRenderer.statusLine1 = "";
                        HudRenderer.messagesShown = false;
                        return;
                    } else {
                        if (this.mode == 2) {
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt(""));
                        }
                        if (this.mode == 5) {
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt(""));
                        }
                        if (this.mode == 6) {
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt(""));
                        }
                        if (this.mode == 7) {
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt(""));
                        }
                        if (this.mode == 87) {
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt(""));
                        }
                        if (this.mode > 7 && this.mode < 19) {
                            // Modes 8 to 18 name the chosen list entry; mode 8 maps to index 0 of
                            // the unit's altStringTable row.
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt("") + CodeTables.altStringTable[unit.tableIndex][this.mode - 8]);
                        }
                        if (this.mode > 18 && this.mode < 87) {
                            // Range modes show the mode number itself, which is the kindCode value
                            // that was matched.
                            GameCanvas.showDialogSafe(template.label + CipherWorker.decrypt("") + this.mode);
                        }
                        HudRenderer.statusLine1 = "";
                        HudRenderer.messagesShown = false;
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports whether the current unit's slots show the state the mode asks for. Range modes above
     * 18 read the unit from resolveEntry.
     */
    private boolean matchesResult() {
        Unit2 unit = getEntry(unitIndex);
        if (this.mode > 18) {
            unit = resolveEntry();
        }
        ItemData2 template = GameAssets.findUnitTemplate(unit.templateId);
        String combined = "";
        // Joins each child slot's label, value text, flag suffix and kind into one string so the
        // checks below can use plain contains tests.
        for (byte b = 0; b < unit.children.size(); b = (byte) (b + 1)) {
            ItemSlot slot = (ItemSlot) unit.children.elementAt(b);
            combined = combined + Unit2.joinWithPrefix(String.valueOf(slot.getLabel(unit.tableIndex)) + slot.getValueText() + (slot.isFlagged() ? TextTable.decode("") : ""), String.valueOf(slot.getKind(unit.phase == 1)));
        }
        if (this.mode == 2) {
            // Mode 2 needs only one marker text when showAll is on; otherwise either of two other
            // texts is enough.
            if (showAll) {
                return combined.contains(TextTable.decode(""));
            }
            if (combined.contains(TextTable.decode("")) || combined.contains(TextTable.decode(""))) {
                return true;
            }
            return false;
        } else if (this.mode == 5 && combined.contains(TextTable.decode("")) && combined.contains(TextTable.decode(""))) {
            return true;
        } else {
            if (this.mode == 6 && combined.contains(TextTable.decode("")) && combined.contains(TextTable.decode(""))) {
                return true;
            }
            if (this.mode == 7 && combined.contains(TextTable.decode("")) && combined.contains(TextTable.decode(""))) {
                return true;
            }
            if (this.mode == 87 && combined.contains(TextTable.decode("")) && combined.contains(TextTable.decode(""))) {
                return true;
            }
            // Reached by modes 8 to 86 and by 87 when its markers are absent. Modes 8 to 18 match
            // when the text holds their list entry. Higher modes match only when template.kindCode
            // equals the mode, so mode 45 needs kindCode 45.
            if (this.mode <= 7 || this.mode >= 19 || !combined.contains(CodeTables.altStringTable[unit.tableIndex][this.mode - 8])) {
                if (this.mode <= 18) {
                    return false;
                }
                if (template.kindCode == this.mode) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    private void sendSelection() {
        ParsedRecord other = null;
        // The first footer record must exist; the second is optional and used only when the list
        // has more than one entry.
        ParsedRecord secondary = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        if (ItemGridScreen2.instance.footerItems.size() > 1) {
            other = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(1);
        }
        // One six-byte row per footer record, with only byte 5 set to that record's amount.
        byte[][] fields = new byte[ItemGridScreen2.instance.footerItems.size()][6];
        fields[0][5] = secondary.amount;
        if (ItemGridScreen2.instance.footerItems.size() > 1) {
            fields[1][5] = other.amount;
        }
        PacketSender.getInstance().sendGrid((short) ItemGridScreen2.instance.footerItems.size(), ItemGridScreen2.gridType, fields);
        // Runs the controller's reload action after sending, so the screen reflects the submitted
        // grid.
        ItemGridScreen2.instance.controller.reloadAction.execute();
    }

    public Unit2 getEntry(int entryIndex) {
        return (Unit2) Actor.units.elementAt(entryIndex);
    }

    public static void setSelection(int index) {
        unitIndex = index;
    }

    private Unit2 resolveEntry() {
        // Takes the last unit in Actor.units; when its template label contains the marker text,
        // the one before it is used.
        Unit2 last = (Unit2) Actor.units.elementAt(Actor.units.size() - 1);
        if (GameAssets.findUnitTemplate(last.templateId).label.contains(Strings.decode(""))) {
            return (Unit2) Actor.units.elementAt(Actor.units.size() - 2);
        }
        return last;
    }

    public void openItem(int i) {
        // Stays 0 when ItemRecord.findById finds no record for the entry's power.
        int level = 0;
        ItemGridScreen2 screen = ItemGridScreen2.instance;
        ClientWrapper adapter = new ClientWrapper(screen);
        Palette entry = (Palette) GameCanvas.playScreen.itemEntries.elementAt(i);
        Palette record = GameAssets.findSkill(entry.power);
        ItemRecord profile = ItemRecord.findById(entry.power);
        if (profile != null) {
            level = profile.quality;
        }
        BatchRunnerThread batch = new BatchRunnerThread(adapter, record, entry, level);
        // The quantity passed is values[0] * 5, so an amount of 3 buys 15. The clear action runs
        // right after the buy action.
        new BuyItemAction(batch, entry, level, values[0] * 5, record).execute();
        new ClearAction(ItemGridScreen2.instance).execute();
    }

    public void repeatKey(int i) {
        int sent = 0;
        // Retries a failed send without counting it, so exactly values[0] * 5 sends succeed;
        // amount 3 gives 15 sends about 25 ms apart.
        int total = values[0] * 5;
        while (sent < total) {
            try {
                PacketSender.getInstance().sendByteFlush(i);
                NetUtil.sleep(25);
                sent++;
            } catch (Exception e) {
            }
        }
    }

    public void selectByLabel() {
        // Needs an exact label match on the play screen entries after the sound request and a 500
        // ms pause. With no match nothing is opened.
        String key = labels[0] + CipherWorker.decrypt("");
        PacketSender.getInstance().sendSoundId(6);
        NetUtil.sleep(500);
        for (int i = 0; i < GameCanvas.playScreen.itemEntries.size(); i++) {
            if (((Palette) GameCanvas.playScreen.itemEntries.elementAt(i)).label.equals(key)) {
                openItem(i);
                return;
            }
        }
    }

    public void selectByMatch() {
        for (int i = 0; i < GameAssets.itemList.size(); i++) {
            Palette entry = (Palette) GameAssets.itemList.elementAt(i);
            // Uses a contains test on the asset item list rather than equality; the first hit wins
            // and its power is sent as the repeated key.
            if (entry.label.contains(labels[0] + Strings.decode(""))) {
                repeatKey(entry.power);
                return;
            }
        }
    }

    private void resetAndSelect() {
        // Order matters: the item is opened and bought first, then after 175 ms the reset packets
        // go out, followed by another 175 ms pause.
        try {
            selectByLabel();
            NetUtil.sleep(175);
            sendReset();
            NetUtil.sleep(175);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the first footer record, which must be present, and caches its amount, label and
     * second lookup code for the later steps.
     */
    public boolean checkFirstEntry() {
        ParsedRecord request = (ParsedRecord) ItemGridScreen2.instance.footerItems.elementAt(0);
        values[0] = request.amount;
        labels[0] = request.label;
        int i = lookupCodeA(labels[0]);
        codes[0] = lookupCodeB(labels[0]);
        return isEligible(request, i);
    }

    /**
     * Returns the code paired with the first keyword found in the label, so keyword order decides
     * ties; -1 when none match.
     */
    public int lookupCodeA(String label) {
        String[] keywords = {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")};
        int[] codes2 = {};
        for (int i = 0; i < keywords.length; i++) {
            if (label.contains(keywords[i])) {
                return codes2[i];
            }
        }
        return -1;
    }

    /**
     * Same search as lookupCodeA over its own keyword and code lists; the result goes into
     * codes[0] for sendReset.
     */
    public int lookupCodeB(String label) {
        String[] keywords = {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")};
        int[] codes2 = {};
        for (int i = 0; i < keywords.length; i++) {
            if (label.contains(keywords[i])) {
                return codes2[i];
            }
        }
        return -1;
    }

    public void sendReset() {
        PacketSender.getInstance().sendSoundId(-12);
        // The two -12 packets carry sub-codes 0 and 1; the second one sends the code cached by
        // checkFirstEntry.
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 0, 0);
        PacketSender.getInstance().sendShortByteByte(-12, (byte) 1, this.codes[0]);
    }

    /**
     * Uses the first column item whose id equals code. Modes above 2 need quality over 2; mode 2
     * needs quality over the request amount, so amount 3 and quality 4 pass. Returns false when no
     * item has that id.
     */
    public boolean isEligible(ParsedRecord request, int code) {
        byte amount = request.amount;
        for (int i = 0; i < ItemGridScreen2.instance.columnItems.size(); i++) {
            ItemRecord item = (ItemRecord) ItemGridScreen2.instance.columnItems.elementAt(i);
            if (item.id == code) {
                if (this.mode > 2) {
                    return item.quality > 2;
                }
                return item.quality > ((int) amount);
            }
        }
        return false;
    }

    public static void cinitclone() {
        active = false;
        showAll = false;
        retryDelay = 50;
        // Reads the play screen's selector, so GameCanvas.playScreen must exist when this class
        // loads.
        cursorPos = GameCanvas.playScreen.selector.cursorPos;
        // Start-up values for the code fields; sendCode is the request code used in every round of
        // waitForResult.
        sentinelA = -502;
        sendCode = -502;
        sentinelB = -502;
        sentinelC = -502;
        waitingFlag = false;
        statusText = TextTable.decode("");
    }

    public static void clears() {
        // Puts every static field back to its zero value. retryDelay 0 means failed rounds repeat
        // with no pause, and statusText becomes null.
        active = false;
        unitIndex = 0;
        sentinelA = 0;
        sendCode = 0;
        sentinelB = 0;
        sentinelC = 0;
        waitingFlag = false;
        statusText = null;
        cursorPos = 0;
        retryDelay = 0;
        showAll = false;
    }
    public Action reloadAction;
}
