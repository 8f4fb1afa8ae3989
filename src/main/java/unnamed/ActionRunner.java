package unnamed;

import java.util.Vector;

/**
 * Runs long-running automation actions on background threads.
 */
public class ActionRunner extends Thread implements Command2 {

    private int action;
    private int sendValue;

    private static int levelTarget;
    private static int goldTarget;
    private static int sleepMs;

    ActionRunner(int action) {
        this.action = action;
    }

    @Override
    public final void execute() {
        if (action != 1999) {
            GameOverlay.statusText = CipherTableWorker.decryptString("");
            GameOverlay.active = true;
        }
        start();
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                runStartupSequence();
                break;
            case 1:
                runGatherCycle();
                break;
            case 2:
                runTrailLoop();
                break;
            case 3:
                runSlotCycle();
                break;
            case 4:
                openTargetPrompt();
            case 5:
                try {
                    int n = Integer.parseInt(GameCanvas.fieldScreen.input.getText());
                    if (n > 0) {
                        sendValue = n;
                        runSendTiles();
                    }
                } catch (Exception ex) {
                    break;
                }
                break;
            case 1998:
                buildSlotMenu();
                break;
            case 1999:
                buildMainMenu();
                break;
            case 1995:
            case 1996:
                openSlotPrompt();
                break;
            case 1997:
                try {
                    int n = Integer.parseInt(GameCanvas.fieldScreen.input.getText());
                    if (n > 89 || n < 1) {
                        break;
                    }
                    levelTarget = n;
                    GameCanvas.overlay = null;
                } catch (Exception ex) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    break;
                }
                buildSettingsMenu();
                break;
            case 2984:
                GameOverlay.showHints = !GameOverlay.showHints;
                buildMainMenu();
                break;
            case 2985:
                GameOverlay.soundOn = !GameOverlay.soundOn;
                buildMainMenu();
                break;
            case 2986:
                try {
                    int n = Integer.parseInt(GameCanvas.fieldScreen.input.getText());
                    if (n > 5000 || n < 10) {
                        break;
                    }
                    sleepMs = n;
                    GameCanvas.overlay = null;
                } catch (Exception ex) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    break;
                }
                buildSettingsMenu();
                break;
            case 2987:
                openDelayPrompt();
                break;
            case 2988:
                runFarmLoop();
                break;
            case 2989:
                try {
                    int n = Integer.parseInt(GameCanvas.fieldScreen.input.getText());
                    if (n > 2000000 || n < 50) {
                        break;
                    }
                    goldTarget = n;
                    GameCanvas.overlay = null;
                } catch (Exception ex) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    break;
                }
                buildSettingsMenu();
                break;
            case 2990:
                openLevelPrompt();
                break;
            case 2991:
                openGoldPrompt();
                break;
            case 2992:
            case 2993:
                sendKeyToMatches(action - 2992);
                break;
            case 2994:
                runAutoGather();
                break;
            case 2995:
                runSendStringLoop();
                break;
            case 2996:
                runRepeatSendAlt();
                break;
            case 19977:
                buildSettingsMenu();
                break;
        }
    }

    public void openTargetPrompt() {
        GameCanvas.fieldScreen.openInput(Messages.t(""), new ActionRunner(5),
                1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void runSendTiles() {
        GameCanvas.overlay = null;
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        while (GameOverlay.active && GameCanvas.gameScreen.player.level < 89) {
            try {
                PacketSender.getInstance().sendByteCommand22(sendValue);
                Thread.sleep(35L);
            } catch (Exception ex) {
            }
        }
        GameUtil.sleep(300L);
        GameCanvas.musicPlayer.running = false;
        GameCanvas.overlay = null;
        GameOverlay.clearState();
    }

    public void runSlotCycle() {
        int slot = 0;
        while (GameOverlay.active && slot <= 9) {
            try {
                GameCanvas.musicPlayer.running = false;
                if (this.isSlotReady(slot)) {
                    ++slot;
                    continue;
                }
                PacketSender.getInstance().sendByteCommand23(-15);
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 0, 0);
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 3, 0);
                PacketSender.getInstance().sendShortByteIntCommand(-15, (byte) 1, slot);
                while (GameCanvas.overlay == null) {
                    GameUtil.sleep(40L);
                }
                GameUtil.sleep(200L);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        GameUtil.sleep(300L);
        GameCanvas.musicPlayer.running = false;
        GameCanvas.overlay = null;
        GameOverlay.clearState();
        GameCanvas.showMessageQuiet(Messages.t(""));
    }

    public boolean isSlotReady(int i) {
        if (i >= 0 && i < GameCanvas.gameScreen.player.items.size()) {
            int[] array = new int[]{};
            if (i < 0 || i >= array.length) {
                return false;
            }
            Unit unit = (Unit) GameCanvas.gameScreen.player.items.elementAt(i);
            return unit.variantIndex == array[i];
        }
        GameOverlay.active = false;
        return false;
    }

    private void runGatherCycle() {
        int n = 5;
        while (n < 30) {
            PacketSender.getInstance().sendByteCommand23(-11);
            PacketSender.getInstance().sendShortByteIntCommand(-11, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(-11, (byte) 1, n);
            n += 6;
        }
        n = 5;
        while (n < 30) {
            PacketSender.getInstance().sendByteCommand23(-12);
            PacketSender.getInstance().sendShortByteIntCommand(-12, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteIntCommand(-12, (byte) 1, n);
            n += 6;
        }
        GameUtil.sleep(300L);
        GameCanvas.musicPlayer.running = false;
        GameCanvas.overlay = null;
        GameOverlay.clearState();
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }

    private void runTrailLoop() {
        long delay = 150L;
        GameOverlay.active = true;
        while (GameOverlay.active) {
            if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) break;
            try {
                GameOverlay.lastOutput = "";
                while (GameOverlay.active) {
                    if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) break;
                    PacketSender.getInstance().sendByteCommand23(-6);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 2, 0);
                    GameUtil.sleep(delay);
                }
                GameOverlay.lastOutput = "";
                while (GameOverlay.active) {
                    if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) break;
                    PacketSender.getInstance().sendByteCommand23(-6);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 2, 1);
                    GameUtil.sleep(delay);
                }
                GameOverlay.lastOutput = "";
                while (GameOverlay.active) {
                    if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) break;
                    PacketSender.getInstance().sendByteCommand23(-6);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 2, 2);
                    PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 3, 1);
                    GameUtil.sleep(delay);
                }
                GameOverlay.lastOutput = "";
                PacketSender.getInstance().sendByteCommand23(-6);
                PacketSender.getInstance().sendShortByteIntCommand(-6, (byte) 0, 2);
                GameUtil.sleep(delay);
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
        GameUtil.sleep(300L);
        GameCanvas.musicPlayer.running = false;
        GameCanvas.overlay = null;
        GameOverlay.clearState();
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }

    private void moveTo(int x, int y) {
        short targetX = (short) (x * 16);
        short targetY = (short) (y * 16);
        int step = 16;
        while (GameCanvas.gameScreen.player.curX != targetX
                || GameCanvas.gameScreen.player.curY != targetY && GameCanvas.gameScreen.player.modeId != 3) {
            try {
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) continue;
                if (GameCanvas.gameScreen.player.curX < targetX) {
                    GameCanvas.gameScreen.player.curX = (short) Math.min(GameCanvas.gameScreen.player.curX + step, targetX);
                } else if (GameCanvas.gameScreen.player.curX > targetX) {
                    GameCanvas.gameScreen.player.curX = (short) Math.max(GameCanvas.gameScreen.player.curX - step, targetX);
                }
                if (GameCanvas.gameScreen.player.curY < targetY) {
                    GameCanvas.gameScreen.player.curY = (short) Math.min(GameCanvas.gameScreen.player.curY + step, targetY);
                } else if (GameCanvas.gameScreen.player.curY > targetY) {
                    GameCanvas.gameScreen.player.curY = (short) Math.max(GameCanvas.gameScreen.player.curY - step, targetY);
                }
                PacketSender.getInstance().sendTileRequest(GameCanvas.gameScreen.player.curX, GameCanvas.gameScreen.player.curY);
                GameUtil.sleep(5L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void runStartupSequence() {
        short levelBefore1 = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 0, 3);
        while (MapData.levelId == levelBefore1) {
            GameUtil.sleep(500L);
        }
        short levelBefore2 = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 0, 6);
        while (MapData.levelId == levelBefore2) {
            GameUtil.sleep(500L);
        }
        short levelBefore3 = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 1, 9);
        while (MapData.levelId == levelBefore3) {
            GameUtil.sleep(500L);
        }
        PathWalker2.pathing = true;
        PathWalker2.start4(35, 4);
        while (PathWalker2.pathing) {
            GameUtil.sleep(500L);
        }
        PacketSender.getInstance().sendMapUpdate(201, 39, 90);
    }

    public void buildMainMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(0)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(1)));
        if (Features.flags[8]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(2)));
        }
        if (Features.flags[9]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(3)));
        }
        if (Features.flags[10]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(4)));
        }
        if (Features.flags[11]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuThread4(1999)));
        }
        if (Features.flags[12]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(1998)));
        }
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(19977)));
        if (Features.flags[13]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(1996)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(1995)));
        }
        if (Features.flags[14]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(2994)));
        }
        if (Features.flags[15]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemScanThread(0)));
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new TransferThread()));
        }
        if (Features.flags[16]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SettingsMenuThread(0)));
        }
        if (Features.flags[27]) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RecentHistoryMenu(2000)));
        }
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(null, 2003)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotSaver(null, 2003)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new NameEntry(0)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuCommand(22)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("")
                + (GameOverlay.soundOn ? Messages.t("") : Messages.t("")), new ActionRunner(2985)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("")
                + (!GameOverlay.showHints ? Messages.t("") : Messages.t("")), new ActionRunner(2984)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MainLoopThread(GameCanvas.instance)));
        GameCanvas.musicPlayer.showItems(vector, 3);
    }

    public void buildSlotMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(2992)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(2993)));
        GameCanvas.musicPlayer.showItems(vector, 3);
    }

    public void buildSettingsMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionRunner(2988)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + levelTarget, new ActionRunner(2990)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + goldTarget, new ActionRunner(2991)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + sleepMs + CipherTableWorker.decryptString(""), new ActionRunner(2987)));
        GameCanvas.musicPlayer.showItems(vector, 3);
    }

    public void sendKeyToMatches(int type) {
        int cnt = BattleCanvas.slotList.size() + BattleCanvas.reserveList.size();
        Vector matches = new Vector();
        for (int idx = 0; idx < cnt; ++idx) {
            try {
                ItemStack rec = null;
                if (type == 1) {
                    if (idx < BattleCanvas.reserveList.size()) {
                        rec = (ItemStack) BattleCanvas.reserveList.elementAt(idx);
                    }
                } else if (idx < BattleCanvas.slotList.size()) {
                    rec = (ItemStack) BattleCanvas.slotList.elementAt(idx);
                }
                Slot def = rec != null ? GameResources.findItemByKey(rec.itemId) : null;
                if (def == null || def.label == null
                        || !def.label.contains(KeyScheduleThread.decrypt(""))) continue;
                System.out.println(def.label + KeyScheduleThread.decrypt("") + rec.itemId);
                matches.addElement(rec);
            } catch (Exception e) {
                System.err.println(KeyScheduleThread.decrypt("") + idx + KeyScheduleThread.decrypt("") + e.getMessage());
            }
        }
        for (int idx = 0; GameOverlay.active && idx < matches.size(); ++idx) {
            ItemStack rec = (ItemStack) matches.elementAt(idx);
            for (int j = 0; j < 21; ++j) {
                PacketSender.getInstance().sendShortByteCommand67(rec.itemId, (byte) type);
                GameUtil.sleep(35L);
            }
        }
    }

    public void openSlotPrompt() {
        int type = action == 1996 ? 2996 : 2995;
        String msg = action == 1996
                ? Messages.t("")
                : Messages.t("");
        GameCanvas.fieldScreen.openInput(msg, new ActionRunner(type),
                1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void openLevelPrompt() {
        GameCanvas.fieldScreen.openInput(Messages.t(""), new ActionRunner(1997),
                1, 2, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void openGoldPrompt() {
        GameCanvas.fieldScreen.openInput(KeyScheduleThread.decrypt(""), new ActionRunner(2989),
                1, 11, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void openDelayPrompt() {
        GameCanvas.fieldScreen.openInput(Messages.t(""), new ActionRunner(2986),
                1, 11, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void runFarmLoop() {
        int passes = 0;
        while (GameOverlay.active) {
            PacketSender.getInstance().sendByteCommand23(-10);
            PacketSender.getInstance().sendShortByteIntCommand(-10, (byte) 0, 2);
            PacketSender.getInstance().sendShortByteIntCommand(-10, (byte) 2, 1);
            PacketSender.getInstance().sendShortByteIntCommand(-10, (byte) 3, 2);
            GameCanvas.gameScreen.controller.sendOptionalByte((byte) 2, (byte) 100);
            GameCanvas.overlay = null;
            for (int w = 0; w < 30 && GameCanvas.overlay == null; ++w) {
                GameUtil.sleep(15L);
            }
            if (GameCanvas.gameScreen.player.level < levelTarget
                    && GameCanvas.gameScreen.player.gold > goldTarget
                    && !GameOverlay.lastOutput.contains(KeyScheduleThread.decrypt(""))) {
                GameUtil.sleep(sleepMs);
                continue;
            }
            GameCanvas.musicPlayer.running = false;
            GameCanvas.overlay = null;
            GameOverlay.clearState();
            String msg = "";
            if (GameCanvas.gameScreen.player.level >= levelTarget) {
                msg = msg + KeyScheduleThread.decrypt("") + levelTarget;
            }
            msg = msg + KeyScheduleThread.decrypt("") + passes + KeyScheduleThread.decrypt("");
            if (GameOverlay.lastOutput.contains(KeyScheduleThread.decrypt(""))) {
                msg = KeyScheduleThread.decrypt("");
            }
            GameCanvas.showMessageQuiet(msg);
            return;
        }
        GameOverlay.clearState();
    }

    public void runAutoGather() {
        while (true) {
            if (!GameOverlay.active) {
                GameUtil.sleep(300L);
                GameCanvas.musicPlayer.running = false;
                GameCanvas.overlay = null;
                GameOverlay.clearState();
                GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                return;
            }
            GameCanvas.currentScreen = GameCanvas.gameScreen;
            GameCanvas.overlay = null;
            GameCanvas.musicPlayer.running = false;
            int idx = 0;
            while (idx < BattleCanvas.items.size()) {
                Unit unit = (Unit) BattleCanvas.items.elementAt(idx);
                TowerType towerType = null;
                towerType = GameResources.findLevel(unit.levelId);
                if (towerType.label.contains(KeyScheduleThread.decrypt("")) || towerType.label.contains(KeyScheduleThread.decrypt(""))) {
                    PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
                    break;
                }
                ++idx;
            }
            while (GameOverlay.active && !GameCanvas.musicPlayer.running) {
                GameUtil.sleep(35L);
            }
            PacketSender.getInstance().sendShortByteIntCommand(-513, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(-513, (byte) 1, 0);
            while (GameOverlay.active && GameCanvas.overlay == null) {
                GameUtil.sleep(35L);
            }
            if (GameOverlay.lastOutput.contains(KeyScheduleThread.decrypt(""))) {
                return;
            }
        }

    }

    public void runSendStringLoop() {
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        String msg = GameCanvas.fieldScreen.input.getText();
        while (true) {
            if (!GameOverlay.active) {
                GameUtil.sleep(300L);
                GameCanvas.musicPlayer.running = false;
                GameCanvas.overlay = null;
                GameOverlay.clearState();
                GameCanvas.showMessageQuiet(Messages.t(""));
                return;
            }
            if (GameCanvas.gameScreen.player.stats[100] <= 0) {
                PacketSender.getInstance().sendByteValue(81);
                GameUtil.sleep(175L);
                continue;
            }
            GameCanvas.gameScreen.consumeStat(100);
            while (GameOverlay.active && GameCanvas.overlay == null) {
                GameUtil.sleep(35L);
            }
            PacketSender.getInstance().sendShortByteStringCommand(GameCanvas.gameScreen.player.playerId, (byte) 1, msg);
            GameUtil.sleep(3000L);
        }

    }

    public void runRepeatSendAlt() {
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        String msg = GameCanvas.fieldScreen.input.getText();
        while (true) {
            if (!GameOverlay.active) {
                GameUtil.sleep(300L);
                GameCanvas.musicPlayer.running = false;
                GameCanvas.overlay = null;
                GameOverlay.clearState();
                GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                return;
            }
            if (GameCanvas.gameScreen.player.stats[61] <= 0) {
                PacketSender.getInstance().sendByteValue(42);
                GameUtil.sleep(175L);
                continue;
            }
            GameCanvas.gameScreen.consumeStat(61);
            while (GameOverlay.active && GameCanvas.overlay == null) {
                GameUtil.sleep(35L);
            }
            PacketSender.getInstance().sendShortByteStringCommand(GameCanvas.gameScreen.player.playerId, (byte) 0, msg);
            GameUtil.sleep(200L);
        }

    }

    public static void cinitclone() {
        levelTarget = 35;
        goldTarget = 5000;
        sleepMs = 100;
    }

    public static void clears() {
        levelTarget = 0;
        goldTarget = 0;
        sleepMs = 0;
    }

    static {
        Loader.initialize(62);
        cinitclone();
    }
}
