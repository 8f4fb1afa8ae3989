package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class AutomationThread extends Thread implements Action {
    public int action;
    public static long pollDelay;
    public static boolean toggleA;
    public static boolean toggleB;
    private static int slotA;
    private static int slotB;
    private static int maxIndex;
    public static long repeatCount;
    public static boolean flagC;
    public static boolean done;
    private static Thread loop;

    static {
        Loader.setLimit(10);
        initDefaults();
    }

    AutomationThread(int action) {
        this.action = action;
    }

    public void resendLast() {
        GameCanvas.showDialogSafe(
                GameCanvas.playScreen.current.frameLock.text);
    }

    public void buildSlotMenu() {
        Vector<MenuItem> items = new Vector<>();
        items.addElement(new MenuItem(Strings.text(""), new AutomationThread(0)));
        items.addElement(new MenuItem(
                Strings.text("") + (6 - slotA), new AutomationThread(1997)));
        items.addElement(new MenuItem(
                Strings.text("") + (6 - slotB), new AutomationThread(1996)));
        items.addElement(new MenuItem(
                Strings.text("") + pollDelay, new AutomationThread(1)));
        items.addElement(new MenuItem(
                Strings.text("") + toggleA, new AutomationThread(2)));
        items.addElement(new MenuItem(
                Strings.text("") + toggleB, new AutomationThread(3)));
        items.addElement(new MenuItem(
                Strings.text("") + repeatCount, new AutomationThread(1995)));
        GameCanvas.board.setItems(items, 3);
        maxIndex = items.size() - 1;
    }

    public void buildOptionMenu() {
        Vector<MenuItem> items = new Vector<>();
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(4)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(5)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(6)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(7)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(8)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(10)));
        items.addElement(new MenuItem(
                CipherWorker.decrypt(""), new AutomationThread(9)));
        GameCanvas.board.setItems(items, 3);
    }

    @Override
    public final void execute() {
        switch (action) {
            case 0:
                buildOptionMenu();
                break;
            case 1:
                showSlotDialog();
                break;
            case 2:
                toggleA = !toggleA;
                buildSlotMenu();
                GameCanvas.board.selectedIndex = maxIndex - 2;
                break;
            case 3:
                toggleB = !toggleB;
                buildSlotMenu();
                GameCanvas.board.selectedIndex = maxIndex - 1;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                HudRenderer.taskTitle = Strings.text("");
                HudRenderer.messagesShown = true;
                loop = NetUtil.startOnce(loop, this);
                break;
            case 1994: {
                try {
                    int count = Integer.parseInt(
                            GameCanvas.shop.entry.getText());
                    if (count >= 1 && count <= 100) {
                        repeatCount = count;
                        GameCanvas.clearOverlay();
                        buildSlotMenu();
                    }
                } catch (Exception e) {
                    GameCanvas.showDialogSafe(
                            Strings.text(""));
                } break;
            }
            case 1995:
                showRepeatPrompt();
                break;
            case 1996:
                if (--slotB < 0) slotB = 5;
                buildSlotMenu();
                GameCanvas.board.selectedIndex = maxIndex - 4;
                break;
            case 1997:
                if (--slotA < 0) slotA = 5;
                buildSlotMenu();
                GameCanvas.board.selectedIndex = maxIndex - 5;
                break;
            case 1998: {
                try {
                    int val = Integer.parseInt(
                            GameCanvas.shop.entry.getText());
                    if (val > 9) {
                        pollDelay = val;
                        GameCanvas.overlay = null;
                        buildSlotMenu();
                        GameCanvas.board.selectedIndex = maxIndex - 3;
                    }
                } catch (Exception e) {
                } break;
            }
            case 1999:
                buildSlotMenu();
                break;
            case 3000:
                resendLast();
                break;
        }
    }

    @Override
    public final void run() {
        GameCanvas.screen = GameCanvas.playScreen;
        while (HudRenderer.messagesShown) {
            try {
                String statusText = null;
                if (GameCanvas.playScreen != null
                        && GameCanvas.playScreen.current != null
                        && GameCanvas.playScreen.current.frameLock != null)
                    statusText = GameCanvas.playScreen.current.frameLock.text;
                if (statusText == null || statusText.trim().isEmpty()) {
                    Thread.sleep(500L);
                } else {
                    String[] parts = statusText.split(CipherWorker.decrypt(""));
                    HudRenderer.statusLine3 = parts.length > 1 ? parts[1] : "";
                    HudRenderer.statusLine4 = parts.length > 4 ? parts[4] : "";
                    NetUtil.sleep(35L);
                    if (MapLoader.mapId != 201) {
                        runStartSequence();
                        int wait = 0;
                        while (wait < 240 && MapLoader.mapId != 201
                                && HudRenderer.messagesShown) {
                            NetUtil.sleep(75L);
                            wait++;
                        }
                    } else {
                        prepareAction();
                        if (action != 9) {
                            NetUtil.sleep(35L);
                            sendSkillSequence();
                        }
                        Thread.sleep(pollDelay);
                        checkTriggers();
                    }
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private void checkTriggers() {
        if (GameCanvas.playScreen.current.frameLock.text == null) return;
        if (GameCanvas.playScreen.current.frameLock.text
                .contains(TextDecoder.decode(""))) {
            HudRenderer.resetStatus();
            return;
        }
        if (GameCanvas.playScreen.current.frameLock.text
                .contains(TextDecoder.decode(""))
                && toggleA) {
            resetState();
            NetUtil.sleep(500L);
            GameCanvas.showDialogSafe(
                    TextDecoder.decode(""));
            runSwapLoop();
            int wait = 0;
            while (wait < 580 && HudRenderer.messagesShown && !done) {
                NetUtil.sleep(35L);
                wait++;
            }
            NetUtil.sleep(850L);
        }
        if (containsStatusKeyword()) {
            if (!toggleB) {
                int retry = 0;
                while (retry < 30 && HudRenderer.messagesShown) {
                    GameCanvas.showDialogSafe(
                            TextDecoder.decode(""));
                    NetUtil.sleep(700L);
                    retry++;
                }
            }
            if (MapLoader.mapId != 201) return;
            sendCombo();
        }
    }

    private boolean containsStatusKeyword() {
        boolean found = false;
        if (GameCanvas.playScreen.current.frameLock.text
                .contains(TextDecoder.decode(""))
                || GameCanvas.playScreen.current.frameLock.text
                        .contains(TextDecoder.decode(""))
                || GameCanvas.playScreen.current.frameLock.text
                        .contains(TextDecoder.decode(""))
                || GameCanvas.playScreen.current.frameLock.text
                        .contains(TextDecoder.decode("")))
            found = true;
        return found;
    }

    private void sendCombo() {
        int attackId = -16;
        int attempt = 0;
        while (attempt < 10 && HudRenderer.messagesShown
                && containsStatusKeyword()) {
            GameCanvas.showDialogSafe(
                    CipherWorker.decrypt(""));
            NetUtil.sleep(150L);
            PacketSender.getInstance().sendSoundId(-8);
            PacketSender.getInstance().sendShortByteByte(
                    attackId, (byte) 0, 5);
            NetUtil.sleep(15L);
            PacketSender.getInstance().sendShortByteByte(
                    attackId, (byte) 0, 4);
            NetUtil.sleep(15L);
            PacketSender.getInstance().sendShortByteByte(
                    attackId, (byte) 0, 3);
            NetUtil.sleep(15L);
            PacketSender.getInstance().sendShortByteByte(
                    attackId, (byte) 0, 2);
            attempt++;
        }
    }

    private void prepareAction() {
        GameCanvas.board.ready = false;
        int attackId = -16;
        PacketSender.getInstance().sendSoundId(attackId);
        PacketSender.getInstance().sendShortByteByte(
                attackId, (byte) 0, 1);
        NetUtil.sleep(15L);
        PacketSender.getInstance().sendShortByteByte(
                attackId, (byte) 1, 0);
        if (done) {
            NetUtil.sleep(350L);
            int wait = 0;
            while (wait < 580 && HudRenderer.messagesShown
                    && !GameCanvas.board.ready) {
                NetUtil.sleep(35L);
                wait++;
            }
            done = false;
        }
    }

    private void sendSkillSequence() {
        int skillCode = -1;
        int targetId = -8;
        PacketSender.getInstance().sendSoundId(targetId);
        if (action == 7) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 1, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 2, 0);
            skillCode = 400;
        }
        if (action == 5) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 1, 4);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 2, 0);
            skillCode = 452;
        }
        if (action == 8) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 5, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 6, 0);
            skillCode = 268;
        }
        if (action == 4) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 5, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 6, 0);
            skillCode = 292;
        }
        if (action == 6) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 5, 5);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 6, 0);
            skillCode = 364;
        }
        if (action == 10) {
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 3, 1);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 5, 0);
            PacketSender.getInstance().sendShortByteByte(
                    targetId, (byte) 6, 0);
            skillCode = 268;
        }
        PacketSender.getInstance().sendShortByteByte(
                targetId, (byte) 11, 2);
        HudRenderer.lastMessage = null;
        // one row per slot setting, with the chosen slot flagged
        byte[][] data = new byte[2][6];
        data[0][5 - slotA] = 1;
        data[1][5 - slotB] = 1;
        PacketSender.getInstance().sendGrid((short) 2, (short) skillCode, data);
        int wait = 0;
        while (wait < 580 && HudRenderer.messagesShown
                && HudRenderer.lastMessage == null) {
            NetUtil.sleep(35L);
            if (GameCanvas.screen == ItemListMenu.getInstance())
                GameCanvas.showDialogSafe(
                        TextDecoder.decode(""));
            wait++;
        }
    }

    private void runStartSequence() {
        if (MapLoader.mapId != 201 && MapLoader.mapId != 70
                && MapLoader.mapId != 0 && MapLoader.mapId != 1701
                && MapLoader.mapId != 200) return;
        short prev = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 0, 3);
        int wait = 0;
        while (wait < 41 && MapLoader.mapId == prev) {
            NetUtil.sleep(500L);
            wait++;
        }
        NetUtil.sleep(200L);
        prev = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 0, 6);
        wait = 0;
        while (wait < 41 && MapLoader.mapId == prev) {
            NetUtil.sleep(500L);
            wait++;
        }
        NetUtil.sleep(200L);
        prev = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 1, 9);
        wait = 0;
        while (wait < 41 && MapLoader.mapId == prev) {
            NetUtil.sleep(500L);
            wait++;
        }
        NetUtil.sleep(200L);
        if (MapLoader.mapId == 9) {
            prev = MapLoader.mapId;
            PathWalker2.startWalk(35, 3);
            NetUtil.sleep(2000L);
            PacketSender.getInstance().sendShortsTriple(201, 39, 90);
        }
        NetUtil.sleep(135L);
        wait = 0;
        while (wait < 41 && MapLoader.mapId == prev) {
            NetUtil.sleep(500L);
            wait++;
        }
        NetUtil.sleep(335L);
        waitForStage();
        PathWalker2.startWalk(30, 11);
        long end = System.currentTimeMillis() + 2000L;
        while (System.currentTimeMillis() < end)
            NetUtil.sleep(100L);
    }

    public void waitForStage() {
        PacketSender.getInstance().sendShortsTriple(260, 8, 7);
        int wait = 0;
        while (wait < 580 && MapLoader.mapId != 260) {
            NetUtil.sleep(35L);
            wait++;
        }
        NetUtil.sleep(200L);
        PacketSender.getInstance().sendShortsTriple(201, 25, 28);
        wait = 0;
        while (wait < 580 && MapLoader.mapId == 260) {
            NetUtil.sleep(35L);
            wait++;
        }
        NetUtil.sleep(200L);
    }

    public void showSlotDialog() {
        GameCanvas.shop.openInput(
                CipherWorker.decrypt(""),
                new AutomationThread(1998), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    private void restoreSavedState() {
        PacketSender.getInstance().sendIntPair(
                SlotScreen.getInstance().slots[AutomationThread2.levelIndex].slotId, 1);
        GameCanvas.playScreen.current.tertiaryStatus =
                SlotScreen.getInstance().items[AutomationThread2.levelIndex].tertiaryStatus;
        GameCanvas.playScreen.current.pendingMessages =
                SlotScreen.getInstance().items[AutomationThread2.levelIndex].pendingMessages;
        GameCanvas.playScreen.current.dataTypes =
                SlotScreen.getInstance().items[AutomationThread2.levelIndex].dataTypes;
        RadarView.getInstance().activate();
        SlotScreen.getInstance().items = null;
        SlotScreen.instance = null;
    }

    private void runSwapLoop() {
        while (toggleA && HudRenderer.messagesShown) {
            try {
                NetUtil.sleep(850L);
                if (GameCanvas.screen != ItemListMenu.getInstance())
                    continue;
                ItemListMenu.targetLevel = AutomationThread2.targetLevel;
                GameCanvas.loader.reload();
                int wait = 0;
                while (wait < 41
                        && GameCanvas.screen != SlotScreen.getInstance()
                        && !HudRenderer.lastMessage
                                .contains(TextDecoder.decode(""))) {
                    NetUtil.sleep(500L);
                    wait++;
                }
                NetUtil.sleep(500L);
                if (GameCanvas.screen != SlotScreen.getInstance()) {
                    resetState();
                } else {
                    int cd = (int) repeatCount;
                    while (cd > 0) {
                        GameCanvas.showInfo(
                                TextDecoder.decode("") + cd, true);
                        NetUtil.sleep(1000L);
                        cd--;
                    }
                    restoreSavedState();
                    wait = 0;
                    while (wait < 41
                            && GameCanvas.screen != GameCanvas.playScreen) {
                        NetUtil.sleep(500L);
                        wait++;
                    }
                    NetUtil.sleep(500L);
                    if (GameCanvas.screen != GameCanvas.playScreen) {
                        resetState();
                    } else {
                        NetUtil.sleep(850L);
                        done = true;
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                done = true;
                return;
            }
        }
    }

    private void resetState() {
        GameCanvas.clearOverlay();
        GameCanvas.clearTouch();
        NetworkClient.getInstance().disconnect();
        MapLoader.load(0, null);
        ItemListMenu.getInstance().activate();
    }

    public final void showRepeatPrompt() {
        GameCanvas.shop.openInput(
                TextDecoder.decode(""),
                new AutomationThread(1994), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public static void initDefaults() {
        pollDelay = 85L;
        toggleA = false;
        toggleB = true;
        slotA = 5;
        slotB = 0;
        maxIndex = 0;
        repeatCount = 30L;
        flagC = false;
        done = true;
    }

    public static void resetAll() {
        pollDelay = 0L;
        toggleA = false;
        toggleB = false;
        slotA = 0;
        slotB = 0;
        maxIndex = 0;
        repeatCount = 0L;
        flagC = false;
        done = false;
    }
}
