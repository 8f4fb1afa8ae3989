package game.ui;

import java.util.Vector;

public class AutoTask extends Thread implements Command2 {

    AutoTask(int action) {
        this.action = action;
    }
    public void showStatus() {
        MainCanvas.showTextIfAllowed(MainCanvas.battleScreen.current.holder.text);
    }

    public void buildMenu() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem2(Strings.get(""), new AutoTask(0)));
        menu.addElement(new MenuItem2(Strings.get("") + (6 - slotA), new AutoTask(1997)));
        menu.addElement(new MenuItem2(Strings.get("") + (6 - slotB), new AutoTask(1996)));
        menu.addElement(new MenuItem2(Strings.get("") + sleepMillis, new AutoTask(1)));
        menu.addElement(new MenuItem2(Strings.get("") + enabledA, new AutoTask(2)));
        menu.addElement(new MenuItem2(Strings.get("") + enabledB, new AutoTask(3)));
        menu.addElement(new MenuItem2(Strings.get("") + repeatCount, new AutoTask(1995)));
        MainCanvas.loader.showItems(menu, 3);
        lastIndex = menu.size() - 1;
    }

    public void buildSubMenu() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(4)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(5)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(6)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(7)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(8)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(10)));
        menu.addElement(new MenuItem2(Messages.get(""), new AutoTask(9)));
        MainCanvas.loader.showItems(menu, 3);
    }

    @Override
    public final void execute() {
        switch (action) {
            case 0:
                buildSubMenu();
                break;

            case 1:
                openInputDialog();
                break;

            case 2:
                enabledA = !enabledA;
                buildMenu();
                MainCanvas.loader.selectedIndex = lastIndex - 2;
                break;

            case 3:
                enabledB = !enabledB;
                buildMenu();
                MainCanvas.loader.selectedIndex = lastIndex;
                break;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                SunScreen.line1Text = Strings.get("");
                SunScreen.showingHints = true;
                loop = GameUtil.startOnce(loop, this);
                break;

            case 1994:
                try {
                    int value = Integer.parseInt(MainCanvas.mapScreen.input.getText());
                    if (value >= 1 && value <= 100) {
                        repeatCount = value;
                        MainCanvas.clearLayer();
                        buildMenu();
                        return;
                    }
                } catch (Exception ex) {
                    MainCanvas.showTextIfAllowed(Strings.get(""));
                    return;
                }
                break;

            case 1995:
                openAmountDialog();
                break;

            case 1996:
                slotB--;
                if (slotB < 0) {
                    slotB = 5;
                }
                buildMenu();
                MainCanvas.loader.selectedIndex = lastIndex - 4;
                break;

            case 1997:

                slotA--;
                if (slotA < 0) {
                    slotA = 5;
                }
                buildMenu();
                MainCanvas.loader.selectedIndex = lastIndex - 5;
                break;

            case 1998:
                try {
                    int newDelay = Integer.parseInt(MainCanvas.mapScreen.input.getText());
                    if (newDelay > 9) {
                        sleepMillis = newDelay;
                        MainCanvas.activeLayer = null;
                        buildMenu();
                        MainCanvas.loader.selectedIndex = lastIndex - 3;
                    }
                } catch (Exception ex) {
                    return;
                }
                break;

            case 1999:
                buildMenu();
                break;

            case 3000:
                showStatus();
                break;

            default:
                break;
        }
    }

    @Override
    public final void run() {
        MainCanvas.currentScreen = MainCanvas.battleScreen;

        while (SunScreen.showingHints) {
            try {
                String text = null;
                if (MainCanvas.battleScreen != null && MainCanvas.battleScreen.current != null && MainCanvas.battleScreen.current.holder != null) {
                    text = MainCanvas.battleScreen.current.holder.text;
                }

                if (text != null && !text.trim().isEmpty()) {
                    String[] delimiterParts = text.split(CipherWorker.decrypt(""));
                    String firstPart = delimiterParts.length > 1 ? delimiterParts[1] : "";
                    String secondPart = delimiterParts.length > 4 ? delimiterParts[4] : "";

                    SunScreen.line3Text = firstPart;
                    SunScreen.line4Text = secondPart;

                    GameUtil.sleep(35L);

                    if (MapLoader.mapId != 201) {
                        runStartupSequence();

                        for (int index = 0; index < 240; index++) {
                            if (MapLoader.mapId == 201 || !SunScreen.showingHints) {
                                break;
                            }
                            GameUtil.sleep(75L);
                        }
                    } else {
                        resetInput();
                        if (action != 9) {
                            GameUtil.sleep(35L);
                            sendPattern();
                        }
                        Thread.sleep(sleepMillis);
                        checkState();
                    }
                } else {
                    Thread.sleep(500L);
                }
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

    private void checkState() {
        if (MainCanvas.battleScreen.current.holder.text == null) {
            return;
        }

        if (MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt(""))) {
            SunScreen.onDone();
            return;
        }

        if (MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt("")) && enabledA) {
            resetState();
            GameUtil.sleep(500L);
            MainCanvas.showTextIfAllowed(Messages.get(""));
            runRepeatLoop();

            for (int index = 0; index < 580; index++) {
                if (!SunScreen.showingHints || finished) {
                    break;
                }
                GameUtil.sleep(35L);
            }
            GameUtil.sleep(850L);
        }

        if (!hasMarker()) {
            return;
        }

        if (!enabledB) {
            for (int attempt = 0; attempt < 30; attempt++) {
                if (!SunScreen.showingHints) {
                    break;
                }
                MainCanvas.showTextIfAllowed(Messages.get(""));
                GameUtil.sleep(700L);
            }
        }

        if (MapLoader.mapId != 201) {
            return;
        }

        sendKeySequence();
    }

    // True when the current status text contains any of the marker strings
    private boolean hasMarker() {
        boolean found = false;

        if (MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt(""))
                || MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt(""))
                || MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt(""))
                || MainCanvas.battleScreen.current.holder.text.contains(CipherWorker.decrypt(""))) {
            found = true;
        }

        return found;
    }

    private void sendKeySequence() {
        int CHANNEL = -16;

        for (int count = 0; count < 10; count++) {
            if (!SunScreen.showingHints || !hasMarker()) {
                break;
            }

            MainCanvas.showTextIfAllowed(Messages.get(""));
            GameUtil.sleep(150L);
            PacketSender.getInstance().sendSoundByte(-8);
            PacketSender.getInstance().sendIntByteInt(CHANNEL, (byte) 0, 5);
            GameUtil.sleep(15L);
            PacketSender.getInstance().sendIntByteInt(CHANNEL, (byte) 0, 4);
            GameUtil.sleep(15L);
            PacketSender.getInstance().sendIntByteInt(CHANNEL, (byte) 0, 3);
            GameUtil.sleep(15L);
            PacketSender.getInstance().sendIntByteInt(CHANNEL, (byte) 0, 2);
        }
    }

    private void resetInput() {
        MainCanvas.loader.ready = false;
        int ch = -16;
        PacketSender.getInstance().sendSoundByte(ch);
        PacketSender.getInstance().sendIntByteInt(ch, (byte) 0, 1);
        GameUtil.sleep(15L);
        PacketSender.getInstance().sendIntByteInt(ch, (byte) 1, 0);
        if (finished) {
            GameUtil.sleep(350L);
            for (int i = 0; i < 580 && SunScreen.showingHints && !MainCanvas.loader.ready; i++) {
                GameUtil.sleep(35L);
            }
            finished = false;
        }
    }

    private void sendPattern() {
        int flags = -1;

        int RESET = -8;
        PacketSender.getInstance().sendSoundByte(RESET);
        if (action == 7) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 1, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 2, 0);
            flags = 400;
        }

        if (action == 5) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 1, 4);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 2, 0);
            flags = 452;
        }

        if (action == 8) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 3, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 4, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 5, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 6, 0);
            flags = 268;
        }

        if (action == 4) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 3, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 4, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 5, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 6, 0);
            flags = 292;
        }

        if (action == 6) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 3, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 4, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 5, 5);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 6, 0);
            flags = 364;
        }

        if (action == 10) {
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 0, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 3, 1);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 4, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 5, 0);
            PacketSender.getInstance().sendIntByteInt(RESET, (byte) 6, 0);
            flags = 268;
        }

        PacketSender.getInstance().sendIntByteInt(RESET, (byte) 11, 2);
        SunScreen.lastMessage = null;

        // One selected slot per row, counted from the right
        byte[][] grid = new byte[2][6];
        grid[0][5 - slotA] = 1;
        grid[1][5 - slotB] = 1;

        PacketSender.getInstance().sendGrid((short) 2, (short) flags, grid);
        for (int attempt = 0; attempt < 580 && SunScreen.showingHints && SunScreen.lastMessage == null; attempt++) {
            MenuActionThread2.sleepMillis(35L);
            if (MainCanvas.currentScreen == ItemListScreen.getInstance()) {
                MainCanvas.showTextIfAllowed(Messages.get(""));
            }
        }
    }

    private void runStartupSequence() {
        if (MapLoader.mapId != 201 && MapLoader.mapId != 70 && MapLoader.mapId != 0 && MapLoader.mapId != 1701 && MapLoader.mapId != 200) {
            return;
        }

        short mapId_0 = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 0, 3);

        for (int index = 0; index < 41; index++) {
            if (MapLoader.mapId != mapId_0) {
                break;
            }
            GameUtil.sleep(500L);
        }

        GameUtil.sleep(200L);
        mapId_0 = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 0, 6);

        for (int index = 0; index < 41; index++) {
            if (MapLoader.mapId != mapId_0) {
                break;
            }
            GameUtil.sleep(500L);
        }

        GameUtil.sleep(200L);
        mapId_0 = MapLoader.mapId;
        PacketSender.getInstance().sendByteShort((byte) 1, 9);

        for (int index = 0; index < 41; index++) {
            if (MapLoader.mapId != mapId_0) {
                break;
            }
            GameUtil.sleep(500L);
        }

        GameUtil.sleep(200L);
        if (MapLoader.mapId == 9) {
            mapId_0 = MapLoader.mapId;
            PathMover.start2(35, 3);
            GameUtil.sleep(2000L);
            PacketSender.getInstance().sendResetAndShorts(201, 39, 90);
        }

        GameUtil.sleep(135L);

        for (int index = 0; index < 41 && MapLoader.mapId == mapId_0; index++) {
            GameUtil.sleep(500L);
        }

        GameUtil.sleep(335L);

        waitForTransition();
        PathMover.start2(30, 11);

        long endTime = System.currentTimeMillis() + 2000L;
        while (System.currentTimeMillis() < endTime) {
            GameUtil.sleep(100L);
        }
    }

    public void waitForTransition() {
        PacketSender.getInstance().sendResetAndShorts(260, 8, 7);

        for (int index = 0; index < 580 && MapLoader.mapId != 260; index++) {
            GameUtil.sleep(35L);
        }

        GameUtil.sleep(200L);
        PacketSender.getInstance().sendResetAndShorts(201, 25, 28);

        for (int index = 0; index < 580 && MapLoader.mapId == 260; index++) {
            GameUtil.sleep(35L);
        }

        GameUtil.sleep(200L);
    }

    public void openInputDialog() {
        MainCanvas.mapScreen.show(Messages.get(""), new AutoTask(1998), 1, 4,
                true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    private void restoreState() {
        PacketSender.getInstance().sendIntAndByte(ItemMenu2.getInstance().items[BotThread2.cycle].slotIndex, 1);
        MainCanvas.battleScreen.current.tertiaryStatus = ItemMenu2.getInstance().slots[BotThread2.cycle].tertiaryStatus;
        MainCanvas.battleScreen.current.pendingMessages = ItemMenu2.getInstance().slots[BotThread2.cycle].pendingMessages;
        MainCanvas.battleScreen.current.dataTypes = ItemMenu2.getInstance().slots[BotThread2.cycle].dataTypes;
        RadarScreen.getInstance().show();
        ItemMenu2.getInstance().slots = null;
        ItemMenu2.instance = null;
    }

    private void runRepeatLoop() {
        while (true) {
            if (!enabledA || !SunScreen.showingHints) {
                return;
            }

            try {
                GameUtil.sleep(850L);
                if (MainCanvas.currentScreen != ItemListScreen.getInstance()) {
                    continue;
                }

                ItemListScreen.selectedPhase = BotThread2.phase;
                MainCanvas.gameScene.refresh();

                for (int index = 0; index < 41; index++) {
                    if (MainCanvas.currentScreen == ItemMenu2.getInstance() || SunScreen.lastMessage.contains(Strings.get(""))) {
                        break;
                    }
                    GameUtil.sleep(500L);
                }

                GameUtil.sleep(500L);
                if (MainCanvas.currentScreen != ItemMenu2.getInstance()) {
                    resetState();
                    continue;
                }

                for (int countdown = (int) repeatCount; countdown > 0; countdown--) {
                    MainCanvas.showWarning(Strings.get("") + countdown, true);
                    GameUtil.sleep(1000L);
                }

                restoreState();
                for (int index = 0; index < 41; index++) {
                    if (MainCanvas.currentScreen == MainCanvas.battleScreen) {
                        break;
                    }
                    GameUtil.sleep(500L);
                }

                GameUtil.sleep(500L);
                if (MainCanvas.currentScreen != MainCanvas.battleScreen) {
                    resetState();
                    continue;
                }

                GameUtil.sleep(850L);
                finished = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                finished = true;
            }
            return;
        }
    }

    private void resetState() {
        MainCanvas.clearLayer();
        MainCanvas.instance.refresh();
        NetworkClient.getInstance().disconnect();
        MapLoader.load(0, null);
        ItemListScreen.getInstance().show();
    }

    public final void openAmountDialog() {
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new AutoTask(1994), 1, 4,
                true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    public static void initStatics() {
        sleepMillis = 85L;
        enabledA = false;
        enabledB = true;
        slotA = 5;
        slotB = 0;
        lastIndex = 0;
        repeatCount = 30L;
        flagC = false;
        finished = true;
    }

    public static void clears() {
        sleepMillis = 0L;
        enabledA = false;
        enabledB = false;
        slotA = 0;
        slotB = 0;
        lastIndex = 0;
        repeatCount = 0L;
        flagC = false;
        finished = false;
    }

    static {
        Bootstrap.init(10);
        initStatics();
    }

    public int action;
    public static long sleepMillis;
    public static boolean enabledA;
    public static boolean enabledB;
    private static int slotA;
    private static int slotB;
    private static int lastIndex;
    public static long repeatCount;
    public static boolean flagC;
    public static boolean finished;
    private static Thread loop;

    public static boolean enabled;
    // the hotkey's name for execute
    public void perform() {
        execute();
    }
}
