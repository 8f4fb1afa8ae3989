package game.ui;

import java.util.Vector;

public class ScriptTask extends Thread implements Command2 {

    private int taskId;
    private int pendingValue;
    private static int levelLimit;

    static {
        Bootstrap.init(62);
        ScriptTask.cinitclone();
    }
    private static int targetCount;
    private static int delayMs;

    ScriptTask(int taskId) {
        this.taskId = taskId;
    }

    public void showMainMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(0)));
        items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(1)));

        if (RemoteConfigLoader.flags[8]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(2)));
        }
        if (RemoteConfigLoader.flags[9]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(3)));
        }
        if (RemoteConfigLoader.flags[10]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(4)));
        }
        if (RemoteConfigLoader.flags[11]) {
            items.addElement(new MenuItem2(Labels.get(""), new SettingsMenu(1999)));
        }
        if (RemoteConfigLoader.flags[12]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(1998)));
        }
        items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(19977)));
        if (RemoteConfigLoader.flags[13]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(1996)));
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(1995)));
        }
        if (RemoteConfigLoader.flags[14]) {
            items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(2994)));
        }
        if (RemoteConfigLoader.flags[15]) {
            items.addElement(new MenuItem2(Labels.get(""), new StatusNotifierThread(0)));
            items.addElement(new MenuItem2(Labels.get(""), new BootThread()));
        }
        if (RemoteConfigLoader.flags[16]) {
            items.addElement(new MenuItem2(Labels.get(""), new MenuThread2(0)));
        }
        if (RemoteConfigLoader.flags[27]) {
            items.addElement(new MenuItem2(Labels.get(""), new SlotLoader(2000)));
        }

        items.addElement(new MenuItem2(Labels.get(""), new HistoryMenuThread(null, 2003)));
        items.addElement(new MenuItem2(Labels.get(""), new TimedAction(null, 2003)));
        items.addElement(new MenuItem2(Labels.get(""), new TitleScroller(0)));
        items.addElement(new MenuItem2(Labels.get(""), new MenuItemTask(22)));
        items.addElement(new MenuItem2(Labels.get("") + (SunScreen.soundEnabled ? Labels.get("") : Labels.get("")), new ScriptTask(2985)));
        items.addElement(new MenuItem2(Labels.get("") + (!SunScreen.hintsEnabled ? Labels.get("") : Labels.get("")), new ScriptTask(2984)));
        items.addElement(new MenuItem2(Labels.get(""), new GameLoader(MainCanvas.instance)));

        MainCanvas.loader.showMenu(items, 3);
    }

    public void showSpeedMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem2(CipherWorker.decrypt(""), new ScriptTask(2992)));
        items.addElement(new MenuItem2(CipherWorker.decrypt(""), new ScriptTask(2993)));
        MainCanvas.loader.showMenu(items, 3);
    }

    public void showSettingsMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(2988)));
        items.addElement(new MenuItem2(Labels.get("") + ScriptTask.levelLimit, new ScriptTask(2990)));
        items.addElement(new MenuItem2(Labels.get("") + ScriptTask.targetCount, new ScriptTask(2991)));
        items.addElement(new MenuItem2(Labels.get("") + ScriptTask.delayMs + Labels.get(""), new ScriptTask(2987)));
        MainCanvas.loader.showMenu(items, 3);
    }

    @Override
    public final void execute() {
        if (this.taskId != 1999) {
            SunScreen.line1Text = Labels.get("");
            SunScreen.showingHints = true;
        }
        this.start();
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.runStartupSequence();
                break;
            case 1:
                this.runPatrol();
                break;
            case 2:
                this.runSweep();
                break;
            case 3:
                this.runScanB();
                break;
            case 4:
                this.showPacketInput();
                // falls through to read the entered value
            case 5:
                try {
                    int countInput = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    if (countInput <= 0) {
                        return;
                    }

                    this.pendingValue = countInput;
                    this.sendRepeat();
                } catch (Exception e) {
                }
                break;
            case 1995:
            case 1996:
                this.showTextInput();
                break;
            case 1997:
                try {
                    int levelInput = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    if (levelInput > 89 || levelInput < 1) {
                        return;
                    }

                    ScriptTask.levelLimit = levelInput;
                    MainCanvas.activeLayer = null;
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                    return;
                }

                this.showSettingsMenu();
                break;
            case 1998:
                this.showSpeedMenu();
                break;
            case 1999:
                this.showMainMenu();
                break;
            case 2984:
                SunScreen.hintsEnabled = !SunScreen.hintsEnabled;
                this.showMainMenu();
                break;
            case 2985:
                SunScreen.soundEnabled = !SunScreen.soundEnabled;
                this.showMainMenu();
                break;
            case 2986:
                try {
                    int delayInput = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    if (delayInput > 5000 || delayInput < 10) {
                        return;
                    }

                    ScriptTask.delayMs = delayInput;
                    MainCanvas.activeLayer = null;
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                    return;
                }

                this.showSettingsMenu();
                break;
            case 2987:
                this.showDelayInput();
                break;
            case 2988:
                this.runScan();
                break;
            case 2989:
                try {
                    int countInput = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    if (countInput > 2000000 || countInput < 50) {
                        return;
                    }

                    ScriptTask.targetCount = countInput;
                    MainCanvas.activeLayer = null;
                } catch (Exception e) {
                    MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                    return;
                }

                this.showSettingsMenu();
                break;
            case 2990:
                this.showLevelInput();
                break;
            case 2991:
                this.showCountInput();
                break;
            case 2992:
            case 2993:
                this.sendUnitCommand(this.taskId - 2992);
                break;
            case 2994:
                this.runItemLoop();
                break;
            case 2995:
                this.runStreamA();
                break;
            case 2996:
                this.runStreamB();
                break;
            case 19977:
                this.showSettingsMenu();
                break;
            default:
                break;
        }

    }

    public void runItemLoop() {
        while (SunScreen.showingHints) {
            MainCanvas.currentScreen = MainCanvas.battleScreen;
            MainCanvas.activeLayer = null;
            MainCanvas.loader.running = false;
            Item2 itemInfo;
            StringTable itemInfo2;

            for (int i = 0; i < BoardView.itemList.size(); ++i) {
                itemInfo = (Item2) BoardView.itemList.elementAt(i);
                itemInfo2 = GameAssets.findTemplate(itemInfo.templateId);
                if (itemInfo2.name.contains(CipherWorker.decrypt(""))
                        || itemInfo2.name.contains(CipherWorker.decrypt(""))) {
                    PacketSender.getInstance().sendShort29(itemInfo.level);
                    break;
                }
            }

            while (SunScreen.showingHints && !MainCanvas.loader.running) {
                GameUtil.sleep(35L);
            }

            PacketSender.getInstance().sendIntByteInt(-513, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(-513, (byte) 1, 0);

            while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
                GameUtil.sleep(35L);
            }
            if (SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {
                return;
            }
        }
        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }

    public void runStreamA() {
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        String text = MainCanvas.mapScreen.textField.getText();

        while (SunScreen.showingHints) {
            if (MainCanvas.battleScreen.player.counts[100] <= 0) {
                PacketSender.getInstance().sendByteValue(81);
                GameUtil.sleep(175L);
            } else {
                MainCanvas.battleScreen.useItem(100);

                while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
                    GameUtil.sleep(35L);
                }

                PacketSender.getInstance().sendIntByteString(MainCanvas.battleScreen.player.playerId, (byte) 1, text);
                GameUtil.sleep(3000L);
            }
        }

        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }

    public void runStreamB() {
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        String text = MainCanvas.mapScreen.textField.getText();

        while (SunScreen.showingHints) {
            if (MainCanvas.battleScreen.player.counts[61] <= 0) {
                PacketSender.getInstance().sendByteValue(42);
                GameUtil.sleep(175L);
            } else {
                MainCanvas.battleScreen.useItem(61);

                while (SunScreen.showingHints && MainCanvas.activeLayer == null) {
                    GameUtil.sleep(35L);
                }

                PacketSender.getInstance().sendIntByteString(MainCanvas.battleScreen.player.playerId, (byte) 0, text);
                GameUtil.sleep(200L);
            }
        }

        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }

    public void showTextInput() {
        int taskId = this.taskId == 1996 ? 2996 : 2995;
        String promptText = this.taskId == 1996 ? Strings.get("") : Strings.get("");
        MainCanvas.mapScreen.showInput(promptText, new ScriptTask(taskId), 1, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void showLevelInput() {
        MainCanvas.mapScreen.showInput(CipherWorker.decrypt(""), new ScriptTask(1997), 1, 2, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void showCountInput() {
        MainCanvas.mapScreen.showInput(Strings.get(""), new ScriptTask(2989), 1, 11, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void showDelayInput() {
        MainCanvas.mapScreen.showInput(Labels.get(""), new ScriptTask(2986), 1, 11, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void runScan() {
        int value = 0;
        while (SunScreen.showingHints) {

            PacketSender.getInstance().sendSoundByte(-10);
            PacketSender.getInstance().sendIntByteInt(-10, (byte) 0, 2);
            PacketSender.getInstance().sendIntByteInt(-10, (byte) 2, 1);
            PacketSender.getInstance().sendIntByteInt(-10, (byte) 3, 2);
            MainCanvas.battleScreen.controller.sendByteOptional((byte) 2, (byte) 100);
            MainCanvas.activeLayer = null;

            for (int t = 0; t < 30 && MainCanvas.activeLayer == null; t++) {
                GameUtil.sleep(15L);
            }

            if (MainCanvas.battleScreen.player.progress >= levelLimit
                    || MainCanvas.battleScreen.player.count <= targetCount
                    || SunScreen.lastMessage.contains(Labels.get(""))) {

                MainCanvas.loader.running = false;
                MainCanvas.activeLayer = null;
                SunScreen.reset();
                String message = "";
                if (MainCanvas.battleScreen.player.progress >= levelLimit) {
                    message += Labels.get("") + levelLimit;
                }
                message
                        += Labels.get("")
                        + value
                        + Labels.get("");
                if (SunScreen.lastMessage.contains(Labels.get(""))) {
                    message = Labels.get("");
                }
                MainCanvas.showTextIfAllowed(message);
                return;
            }

            GameUtil.sleep(delayMs);
        }
        SunScreen.reset();
    }

    public void sendUnitCommand(int target) {
        int totalSprites = BoardView.sprites.size() + BoardView.tileIndex.size();
        Vector matchedProfiles = new Vector();
        for (int i = 0; i < totalSprites; i++) {
            try {
                Profile sprite = null;
                if (target == 1) {
                    if (i < BoardView.tileIndex.size()) {
                        sprite = (Profile) BoardView.tileIndex.elementAt(i);
                    }
                } else if (i < BoardView.sprites.size()) {
                    sprite = (Profile) BoardView.sprites.elementAt(i);
                }
                if (sprite != null) {
                    GameConstants info = GameAssets.findSprite(sprite.code);
                    if (info != null && info.name != null
                            && info.name.contains(CipherWorker.decrypt(""))) {
                        System.out.println(info.name + CipherWorker.decrypt("") + sprite.code);
                        matchedProfiles.addElement(sprite);
                    }
                }
            } catch (Exception e) {
                System.err.println(CipherWorker.decrypt("")
                        + i
                        + CipherWorker.decrypt("")
                        + e.getMessage());
            }
        }
        for (int m = 0; SunScreen.showingHints && m < matchedProfiles.size(); m++) {
            Profile profile = (Profile) matchedProfiles.elementAt(m);
            for (int k = 0; k < 21; k++) {
                PacketSender.getInstance().sendShortByteG(profile.code, (byte) target);
                GameUtil.sleep(35L);
            }
        }
    }

    public void showPacketInput() {
        MainCanvas.mapScreen.showInput(CipherWorker.decrypt(""), new ScriptTask(5), 1, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public void sendRepeat() {
        MainCanvas.activeLayer = null;
        MainCanvas.currentScreen = MainCanvas.battleScreen;

        while (SunScreen.showingHints && MainCanvas.battleScreen.player.progress < 89) {
            try {
                PacketSender.getInstance().sendByteCmd22(this.pendingValue);
                Thread.sleep(35L);
            } catch (Exception e) {
            }
        }

        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
    }

    public void runScanB() {
        int slotIndex = 0;
        while (SunScreen.showingHints && slotIndex <= 9) {
            try {
                MainCanvas.loader.running = false;
                if (!this.isSlotReady(slotIndex)) {
                    PacketSender.getInstance().sendSoundByte(-15);
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 0, 0);
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 3, 0);
                    PacketSender.getInstance().sendIntByteInt(-15, (byte) 1, slotIndex);
                    while (MainCanvas.activeLayer == null) {
                        GameUtil.sleep(40L);
                    }

                    GameUtil.sleep(200L);
                    continue;
                }
                ++slotIndex;
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(Labels.get(""));
    }

    public boolean isSlotReady(int slot) {
        if (slot >= 0 && slot < MainCanvas.battleScreen.player.equipment.size()) {
            int[] slotGoals = new int[]{};
            if (slot >= 0 && slot < slotGoals.length) {
                return ((Item2) MainCanvas.battleScreen.player.equipment.elementAt(slot)).variant == slotGoals[slot];
            } else {
                return false;
            }
        } else {
            SunScreen.showingHints = false;
            return false;
        }
    }

    private void runPatrol() {
        int step;
        for (step = 5; step < 30; step += 6) {
            PacketSender.getInstance().sendSoundByte(-11);
            PacketSender.getInstance().sendIntByteInt(-11, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(-11, (byte) 1, step);
        }

        for (step = 5; step < 30; step += 6) {
            PacketSender.getInstance().sendSoundByte(-12);
            PacketSender.getInstance().sendIntByteInt(-12, (byte) 0, 0);
            PacketSender.getInstance().sendIntByteInt(-12, (byte) 1, step);
        }

        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(Labels.get(""));
    }

    private void runSweep() {
        long stepDelay = 150L;
        SunScreen.showingHints = true;
        while (SunScreen.showingHints && !SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {

            try {
                SunScreen.lastMessage = "";
                while (SunScreen.showingHints && !SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {
                    PacketSender.getInstance().sendSoundByte(-6);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 2, 0);
                    GameUtil.sleep(stepDelay);
                }
                SunScreen.lastMessage = "";
                while (SunScreen.showingHints && !SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {
                    PacketSender.getInstance().sendSoundByte(-6);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 2, 1);
                    GameUtil.sleep(stepDelay);
                }
                SunScreen.lastMessage = "";
                while (SunScreen.showingHints && !SunScreen.lastMessage.contains(CipherWorker.decrypt(""))) {
                    PacketSender.getInstance().sendSoundByte(-6);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 0, 1);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 2, 2);
                    PacketSender.getInstance().sendIntByteInt(-6, (byte) 3, 1);
                    GameUtil.sleep(stepDelay);
                }
                SunScreen.lastMessage = "";
                PacketSender.getInstance().sendSoundByte(-6);
                PacketSender.getInstance().sendIntByteInt(-6, (byte) 0, 2);
                GameUtil.sleep(stepDelay);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        GameUtil.sleep(300L);
        MainCanvas.loader.running = false;
        MainCanvas.activeLayer = null;
        SunScreen.reset();
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
    }

    // Steps the player toward the given tile in 16-pixel moves, sending each position.
    private void moveTo(int targetX, int targetY) {
        short x = (short) (targetX * 16);
        short y = (short) (targetY * 16);

        int limit = 16;

        while (MainCanvas.battleScreen.player.posX != x
                || MainCanvas.battleScreen.player.posY != y && MainCanvas.battleScreen.player.mode != 3) {
            try {
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    continue;
                }
                if (MainCanvas.battleScreen.player.posX < x) {
                    MainCanvas.battleScreen.player.posX = (short) Math.min(MainCanvas.battleScreen.player.posX + limit, x);
                } else if (MainCanvas.battleScreen.player.posX > x) {
                    MainCanvas.battleScreen.player.posX = (short) Math.max(MainCanvas.battleScreen.player.posX - limit, x);
                }
                if (MainCanvas.battleScreen.player.posY < y) {
                    MainCanvas.battleScreen.player.posY = (short) Math.min(MainCanvas.battleScreen.player.posY + limit, y);
                } else if (MainCanvas.battleScreen.player.posY > y) {
                    MainCanvas.battleScreen.player.posY = (short) Math.max(MainCanvas.battleScreen.player.posY - limit, y);
                }
                PacketSender.getInstance().sendTileIfFree(MainCanvas.battleScreen.player.posX, MainCanvas.battleScreen.player.posY);
                GameUtil.sleep(5L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void runStartupSequence() {
        short startId = MapLoader.mapId;

        PacketSender.getInstance().sendByteShort((byte) 0, 3);
        while (MapLoader.mapId == startId) {
            GameUtil.sleep(500L);
        }

        startId = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 0, 6);

        while (MapLoader.mapId == startId) {
            GameUtil.sleep(500L);
        }

        startId = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 1, 9);

        while (MapLoader.mapId == startId) {
            GameUtil.sleep(500L);
        }

        PathMover.moving = true;
        PathMover.start2(35, 4);
        while (PathMover.moving) {
            GameUtil.sleep(500L);
        }

        PacketSender.getInstance().sendResetAndShorts(201, 39, 90);
    }

    public static void cinitclone() {
        ScriptTask.levelLimit = 35;
        ScriptTask.targetCount = 5000;
        ScriptTask.delayMs = 100;
    }

    public static void clears() {
        ScriptTask.levelLimit = 0;
        ScriptTask.targetCount = 0;
        ScriptTask.delayMs = 0;
    }
}
