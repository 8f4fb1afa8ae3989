package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class TaskThread2 extends Thread implements Action {

    private int taskType;
    private int amount;
    private static int minLevel;
    private static int pointTarget;
    private static int retryDelay;

    static {
        Bootstrap.setup(62);
        cinitclone();
    }

    TaskThread2(int type) {
        taskType = type;
    }

    public void buildMainMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(0)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(1)));
        if (NetworkConfig.flags[8]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(2)));
        }
        if (NetworkConfig.flags[9]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(3)));
        }
        if (NetworkConfig.flags[10]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(4)));
        }
        if (NetworkConfig.flags[11]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new ServerTask(1999)));
        }
        if (NetworkConfig.flags[12]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(1998)));
        }
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(19977)));
        if (NetworkConfig.flags[13]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(1996)));
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(1995)));
        }
        if (NetworkConfig.flags[14]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(2994)));
        }
        if (NetworkConfig.flags[15]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new ItemNotifier(0)));
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new ActionTask()));
        }
        if (NetworkConfig.flags[16]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SkillTask(0)));
        }
        if (NetworkConfig.flags[27]) {
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new BootTask(2000)));
        }
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotThread(null, 2003)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SlotAction(null, 2003)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TitleAnimator(0)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new CommandTask(22)));
        vector.addElement(new MenuItem(CipherWorker.decrypt("") + (AppState.flagA ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new TaskThread2(2985)));
        vector.addElement(new MenuItem(CipherWorker.decrypt("") + (!AppState.flagB ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new TaskThread2(2984)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new GameLoader(GameCanvas.instance)));
        GameCanvas.board.setItems(vector, 3);
    }

    public void buildSubMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(2992)));
        vector.addElement(new MenuItem(CipherWorker.decrypt(""), new TaskThread2(2993)));
        GameCanvas.board.setItems(vector, 3);
    }

    public void buildStatsMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(Strings.value(""), new TaskThread2(2988)));
        vector.addElement(new MenuItem(Strings.value("") + minLevel, new TaskThread2(2990)));
        vector.addElement(new MenuItem(Strings.value("") + pointTarget, new TaskThread2(2991)));
        vector.addElement(new MenuItem(Strings.value("") + retryDelay + Strings.value(""), new TaskThread2(2987)));
        GameCanvas.board.setItems(vector, 3);
    }

    @Override
    public final void execute() {
        if (taskType != 1999) {
            AppState.statusText = StringTable.text("");
            AppState.active = true;
        }
        start();
    }

    @Override
    public final void run() {
        switch (taskType) {
        default: {
            break;
        }
        case 0: {
            runStartupSequence();
            break;
        }
        case 1: {
            runWarmup();
            break;
        }
        case 2: {
            runCycleLoop();
            break;
        }
        case 3: {
            runSlotLoop();
            break;
        }
        case 4: {
            promptMapNumber();
        }
        case 5: {
            try {
                final int int1 = Integer.parseInt(GameCanvas.shop.input.getText());
                if (int1 > 0) {
                    amount = int1;
                    runSendLoop();
                }
            }
            catch (Exception ex) {
            }
            break;
        }
        case 1995:
        case 1996: {
            this.showInputPrompt();
            break;
        }
        case 1997: {
            try {
                final int int2 = Integer.parseInt(GameCanvas.shop.input.getText());
                if (int2 > 89 || int2 < 1) {
                    break;
                }
                minLevel = int2;
                GameCanvas.overlay = null;
            }
            catch (Exception ex3) {
                GameCanvas.showDialog(StringTable.text(""));
                break;
            }
            this.buildStatsMenu();
            break;
        }
        case 1998: {
            this.buildSubMenu();
            break;
        }
        case 1999: {
            this.buildMainMenu();
            break;
        }
        case 2984: {
            AppState.flagB = !AppState.flagB;
            this.buildMainMenu();
            break;
        }
        case 2985: {
            AppState.flagA = !AppState.flagA;
            this.buildMainMenu();
            break;
        }
        case 2986: {
            try {
                final int int3 = Integer.parseInt(GameCanvas.shop.input.getText());
                if (int3 > 5000 || int3 < 10) {
                    break;
                }
                retryDelay = int3;
                GameCanvas.overlay = null;
            }
            catch (Exception ex) {
                GameCanvas.showDialog(StringTable.text(""));
                break;
            }
            this.buildStatsMenu();
            break;
        }
        case 2987: {
            this.promptDelay();
            break;
        }
        case 2988: {
            runRepeatLoop();
            break;
        }
        case 2989: {
            try {
                final int int4 = Integer.parseInt(GameCanvas.shop.input.getText());
                if (int4 > 2000000 || int4 < 50) {
                    break;
                }
                pointTarget = int4;
                GameCanvas.overlay = null;
            }
            catch (Exception ex2) {
                GameCanvas.showDialog(StringTable.text(""));
                break;
            }
            this.buildStatsMenu();
            break;
        }
        case 2990: {
            this.promptLevel();
            break;
        }
        case 2991: {
            this.promptPoints();
            break;
        }
        case 2992:
        case 2993: {
            this.useItems(taskType - 2992);
            break;
        }
        case 2994: {
            this.runUnitLoop();
            break;
        }
        case 2995: {
            this.runCounterLoop100();
            break;
        }
        case 2996: {
            this.runCounterLoop61();
            break;
        }
        case 19977: {
            this.buildStatsMenu();
            break;
        }
        }
    }

    public void runUnitLoop() {
        while (AppState.active) {
            GameCanvas.screen = GameCanvas.playScreen;
            GameCanvas.overlay = null;
            GameCanvas.board.running = false;
            for (int i = 0; i < PathFollower.units.size(); ++i) {
                final Unit2 unit = (Unit2)PathFollower.units.elementAt(i);
                final ItemData2 unitTemplate = GameAssets.findUnitTemplate(unit.templateId);
                if (unitTemplate.label.contains(CipherWorker.decrypt("")) || unitTemplate.label.contains(CipherWorker.decrypt(""))) {
                    PacketSender.getInstance().sendShort29(unit.xPos);
                    break;
                }
            }
            while (AppState.active && !GameCanvas.board.running) {
                NetUtil.sleep(35L);
            }
            PacketSender.getInstance().sendShortByteByte(-513, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(-513, (byte)1, 0);
            while (AppState.active && GameCanvas.overlay == null) {
                NetUtil.sleep(35L);
            }
            if (HudRenderer.lastMessage.contains(CipherWorker.decrypt(""))) {
                return;
            }
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(CipherWorker.decrypt(""));
    }

    public void runCounterLoop100() {
        GameCanvas.screen = GameCanvas.playScreen;
        final String text = GameCanvas.shop.input.getText();
        while (AppState.active) {
            if (GameCanvas.playScreen.player.counters[100] <= 0) {
                PacketSender.getInstance().sendByteFlush(81);
                NetUtil.sleep(175L);
            }
            else {
                GameCanvas.playScreen.performAction(100);
                while (AppState.active && GameCanvas.overlay == null) {
                    NetUtil.sleep(35L);
                }
                PacketSender.getInstance().sendShortByteString(GameCanvas.playScreen.player.playerId, (byte)1, text);
                NetUtil.sleep(3000L);
            }
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(StringTable.text(""));
    }

    public void runCounterLoop61() {
        GameCanvas.screen = GameCanvas.playScreen;
        final String text = GameCanvas.shop.input.getText();
        while (AppState.active) {
            if (GameCanvas.playScreen.player.counters[61] <= 0) {
                PacketSender.getInstance().sendByteFlush(42);
                NetUtil.sleep(175L);
            }
            else {
                GameCanvas.playScreen.performAction(61);
                while (AppState.active && GameCanvas.overlay == null) {
                    NetUtil.sleep(35L);
                }
                PacketSender.getInstance().sendShortByteString(GameCanvas.playScreen.player.playerId, (byte)0, text);
                NetUtil.sleep(200L);
            }
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(StringTable.text(""));
    }

    public void showInputPrompt() {
        final int n = (taskType == 1996) ? 2996 : 2995;
        final String s = (taskType == 1996) ? CipherWorker.decrypt("") : CipherWorker.decrypt("");
        GameCanvas.shop.prompt(s, new TaskThread2(n), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void promptLevel() {
        GameCanvas.shop.prompt(CipherWorker.decrypt(""), new TaskThread2(1997), 1, 2, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void promptPoints() {
        GameCanvas.shop.prompt(StringTable.text(""), new TaskThread2(2989), 1, 11, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void promptDelay() {
        GameCanvas.shop.prompt(StringTable.text(""), new TaskThread2(2986), 1, 11, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void runRepeatLoop() {
        int i = 0;
        while (AppState.active) {
            PacketSender.getInstance().sendSoundId(-10);
            PacketSender.getInstance().sendShortByteByte(-10, (byte)0, 2);
            PacketSender.getInstance().sendShortByteByte(-10, (byte)2, 1);
            PacketSender.getInstance().sendShortByteByte(-10, (byte)3, 2);
            GameCanvas.playScreen.network.sendOptionalByte((byte)2, (byte)100);
            GameCanvas.overlay = null;
            for (int j = 0; j < 30 && GameCanvas.overlay == null; ++j) {
                NetUtil.sleep(15L);
            }
            // Repeat while below the level limit and above the point target, unless the last message matches
            if (GameCanvas.playScreen.player.coins < minLevel && GameCanvas.playScreen.player.points > pointTarget && !HudRenderer.lastMessage.contains(Strings.value(""))) {
                NetUtil.sleep(retryDelay);
            }
            else {
                GameCanvas.board.running = false;
                GameCanvas.overlay = null;
                HudRenderer.resetStatus();
                String s = "";
                if (GameCanvas.playScreen.player.coins >= minLevel) {
                    s = s + Strings.value("") + minLevel;
                }
                s = s + Strings.value("") + i + Strings.value("");
                if (HudRenderer.lastMessage.contains(Strings.value(""))) {
                    s = Strings.value("");
                }
                GameCanvas.showDialog(s);
                return;
            }
        }
        HudRenderer.resetStatus();
    }

    public void useItems(final int n) {
        final int n2 = PathFollower.primaryItems.size() + PathFollower.secondaryItems.size();
        final Vector vector = new Vector();
        for (int i = 0; i < n2; ++i) {
            try {
                ItemRecord record = null;
                if (n == 1) {
                    if (i < PathFollower.secondaryItems.size()) {
                        record = (ItemRecord)PathFollower.secondaryItems.elementAt(i);
                    }
                }
                else if (i < PathFollower.primaryItems.size()) {
                    record = (ItemRecord)PathFollower.primaryItems.elementAt(i);
                }
                Palette item;
                if (record != null && (item = GameAssets.findItem(record.id)) != null && item.label != null && item.label.contains(CipherWorker.decrypt(""))) {
                    System.out.println(item.label + CipherWorker.decrypt("") + record.id);
                    vector.addElement(record);
                }
            }
            catch (Exception ex) {
                System.err.println(CipherWorker.decrypt("") + i + CipherWorker.decrypt("") + ex.getMessage());
            }
        }
        for (int j = 0; AppState.active && j < vector.size(); ++j) {
            final ItemRecord record = (ItemRecord)vector.elementAt(j);
            for (int k = 0; k < 21; ++k) {
                PacketSender.getInstance().sendShortByteBy(record.id, (byte)n);
                NetUtil.sleep(35L);
            }
        }
    }

    public void promptMapNumber() {
        GameCanvas.shop.prompt(StringTable.text(""), new TaskThread2(5), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    public void runSendLoop() {
        GameCanvas.overlay = null;
        GameCanvas.screen = GameCanvas.playScreen;
        while (AppState.active && GameCanvas.playScreen.player.coins < 89) {
            try {
                PacketSender.getInstance().sendByteFlush22(amount);
                Thread.sleep(35L);
            }
            catch (Exception ex) {}
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
    }

    public void runSlotLoop() {
        int i = 0;
        while (AppState.active && i <= 9) {
            try {
                GameCanvas.board.running = false;
                if (this.isSlotReady(i)) {
                    ++i;
                }
                else {
                    PacketSender.getInstance().sendSoundId(-15);
                    PacketSender.getInstance().sendShortByteByte(-15, (byte)0, 0);
                    PacketSender.getInstance().sendShortByteByte(-15, (byte)3, 0);
                    PacketSender.getInstance().sendShortByteByte(-15, (byte)1, i);
                    while (GameCanvas.overlay == null) {
                        NetUtil.sleep(40L);
                    }
                    NetUtil.sleep(200L);
                }
            }
            catch (Exception ex) {
                System.out.println(ex);
            }
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(CipherWorker.decrypt(""));
    }

    public boolean isSlotReady(final int n) {
        if (n >= 0 && n < GameCanvas.playScreen.player.units.size()) {
            final int[] array = {};
            return n >= 0 && n < array.length && ((Unit2)GameCanvas.playScreen.player.units.elementAt(n)).tier == array[n];
        }
        AppState.active = false;
        return false;
    }

    private void runWarmup() {
        for (int i = 5; i < 30; i += 6) {
            PacketSender.getInstance().sendSoundId(-11);
            PacketSender.getInstance().sendShortByteByte(-11, (byte)0, 1);
            PacketSender.getInstance().sendShortByteByte(-11, (byte)1, i);
        }
        for (int j = 5; j < 30; j += 6) {
            PacketSender.getInstance().sendSoundId(-12);
            PacketSender.getInstance().sendShortByteByte(-12, (byte)0, 0);
            PacketSender.getInstance().sendShortByteByte(-12, (byte)1, j);
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(StringTable.text(""));
    }

    private void runCycleLoop() {
        final long n = 150L;
        AppState.active = true;
        while (AppState.active && !HudRenderer.lastMessage.contains(StringTable.text(""))) {
            try {
                HudRenderer.lastMessage = "";
                while (AppState.active && !HudRenderer.lastMessage.contains(StringTable.text(""))) {
                    PacketSender.getInstance().sendSoundId(-6);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)0, 1);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)2, 0);
                    NetUtil.sleep(n);
                }
                HudRenderer.lastMessage = "";
                while (AppState.active && !HudRenderer.lastMessage.contains(StringTable.text(""))) {
                    PacketSender.getInstance().sendSoundId(-6);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)0, 1);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)2, 1);
                    NetUtil.sleep(n);
                }
                HudRenderer.lastMessage = "";
                while (AppState.active && !HudRenderer.lastMessage.contains(StringTable.text(""))) {
                    PacketSender.getInstance().sendSoundId(-6);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)0, 1);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)2, 2);
                    PacketSender.getInstance().sendShortByteByte(-6, (byte)3, 1);
                    NetUtil.sleep(n);
                }
                HudRenderer.lastMessage = "";
                PacketSender.getInstance().sendSoundId(-6);
                PacketSender.getInstance().sendShortByteByte(-6, (byte)0, 2);
                NetUtil.sleep(n);
            }
            catch (Exception ex) {
                System.out.println(ex);
            }
        }
        NetUtil.sleep(300L);
        GameCanvas.board.running = false;
        GameCanvas.overlay = null;
        HudRenderer.resetStatus();
        GameCanvas.showDialog(StringTable.text(""));
    }

    private void moveTo(final int tileX, final int tileY) {
        final short targetX = (short)(tileX * 16);
        final short targetY = (short)(tileY * 16);
        final int step = 16;
        while (GameCanvas.playScreen.player.x != targetX
                || GameCanvas.playScreen.player.y != targetY && GameCanvas.playScreen.player.state != 3) {
            try {
                if (GameCanvas.screen != GameCanvas.playScreen) {
                    continue;
                }
                // Step at most 16 units per axis toward the target
                if (GameCanvas.playScreen.player.x < targetX) {
                    GameCanvas.playScreen.player.x = (short)Math.min(GameCanvas.playScreen.player.x + step, targetX);
                }
                else if (GameCanvas.playScreen.player.x > targetX) {
                    GameCanvas.playScreen.player.x = (short)Math.max(GameCanvas.playScreen.player.x - step, targetX);
                }
                if (GameCanvas.playScreen.player.y < targetY) {
                    GameCanvas.playScreen.player.y = (short)Math.min(GameCanvas.playScreen.player.y + step, targetY);
                }
                else if (GameCanvas.playScreen.player.y > targetY) {
                    GameCanvas.playScreen.player.y = (short)Math.max(GameCanvas.playScreen.player.y - step, targetY);
                }
                PacketSender.getInstance().sendCoordinates(GameCanvas.playScreen.player.x, GameCanvas.playScreen.player.y);
                NetUtil.sleep(5L);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void runStartupSequence() {
        // Each request is followed by a wait until the map id changes
        final short mapId = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte)0, 3);
        while (MapLoader.mapId == mapId) {
            NetUtil.sleep(500L);
        }

        final short mapId2 = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte)0, 6);
        while (MapLoader.mapId == mapId2) {
            NetUtil.sleep(500L);
        }

        final short mapId3 = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte)1, 9);
        while (MapLoader.mapId == mapId3) {
            NetUtil.sleep(500L);
        }

        // Walk to position (35, 4) and wait until the walk ends
        PathWalker2.walking = true;
        PathWalker2.startWalk(35, 4);
        while (PathWalker2.walking) {
            NetUtil.sleep(500L);
        }

        PacketSender.getInstance().sendShortsTriple(201, 39, 90);
    }

    public static void cinitclone() {
        TaskThread2.minLevel = 35;
        TaskThread2.pointTarget = 5000;
        TaskThread2.retryDelay = 100;
    }

    public static void clears() {
        TaskThread2.minLevel = 0;
        TaskThread2.pointTarget = 0;
        TaskThread2.retryDelay = 0;
    }
}
