package unnamed;

import java.util.Vector;

public class MenuWorker extends Thread implements Command2 {
    public int  mode;
    public static long sleepMillis;
    public static boolean toggleA;
    public static boolean toggleB;
    private static int indexA;
    private static int indexB;
    private static int lastIndex;
    public static long loopCount;
    public static boolean modeFlag;
    public static boolean finished;
    private static Thread loop;

    static {
        Loader.setLevel(10);
        cinitclone();
    }

    /**
     * Constructs a new MenuWorker for the given action mode.
     *
     * @param action the action code (e.g. 0, 1, 2, 3, 4... 1995/1996/1997/1998/1999/3000)
     */
    MenuWorker(int action) {
        this.mode = action;
    }

    /**
     * Displays the current lock/status field text as a quiet on-screen message.
     */
    public void sendCurrentMessage() {
        GameCanvas.showMessageQuiet(GameCanvas.gameScreen.player.lock.text);
    }

    /**
     * Builds and installs the top-level configuration menu for this worker.
     */
    public void buildPageMenu() {
        Vector<MenuItem> list = new Vector<MenuItem>();

        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(0)));

        list.addElement(new MenuItem(
                CipherTableWorker.decryptString("") + (6 - indexA), new MenuWorker(1997)));

        list.addElement(new MenuItem(
                CipherTableWorker.decryptString("") + (6 - indexB), new MenuWorker(1996)));

        list.addElement(new MenuItem(CipherTableWorker.decryptString("") + sleepMillis, new MenuWorker(1)));

        list.addElement(new MenuItem(CipherTableWorker.decryptString("") + toggleA, new MenuWorker(2)));

        list.addElement(new MenuItem(CipherTableWorker.decryptString("") + toggleB, new MenuWorker(3)));

        list.addElement(
                new MenuItem(CipherTableWorker.decryptString("") + loopCount, new MenuWorker(1995)));

        GameCanvas.musicPlayer.setItems(list, 3);
        lastIndex = list.size() - 1;
    }

    /**
     * Builds and installs the mode selection menu (modes 4 to 10).
     */
    public void buildServerMenu() {
        Vector<MenuItem> list = new Vector<MenuItem>();

        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(4)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(5)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(6)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(7)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(8)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(10)));
        list.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuWorker(9)));

        GameCanvas.musicPlayer.setItems(list, 3);
    }

    /**
     * Command callback invoked when the user selects a menu item.
     */
    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                buildServerMenu();
                break;

            case 1:
                openSettings();
                break;

            case 2:
                toggleA = !toggleA;
                buildPageMenu();
                GameCanvas.musicPlayer.selectedIndex = lastIndex - 2;
                break;

            case 3:
                toggleB = !toggleB;
                buildPageMenu();
                GameCanvas.musicPlayer.selectedIndex = lastIndex;
                break;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                GameOverlay.line1Text = CipherTableWorker.decryptString("");
                GameOverlay.messageMode = true;
                loop = GameUtil.startOnce(loop, this);
                break;

            case 1997:
                if (--indexA < 0) indexA = 5;
                buildPageMenu();
                GameCanvas.musicPlayer.selectedIndex = lastIndex - 5;
                break;

            case 1996:
                if (--indexB < 0) indexB = 5;
                buildPageMenu();
                GameCanvas.musicPlayer.selectedIndex = lastIndex - 4;
                break;

            case 1994:
                try {
                    String val = GameCanvas.fieldScreen.inputField.getText();
                    int sec = Integer.parseInt(val);
                    if (sec >= 1 && sec <= 100) {
                        loopCount = sec;
                        GameCanvas.clearInput();
                        buildPageMenu();
                    }
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                }
                break;

            case 1999:
                buildPageMenu();
                break;

            case 1995:
                openInput();
                break;

            case 1998:
                try {
                    String val = GameCanvas.fieldScreen.inputField.getText();
                    int ms = Integer.parseInt(val);
                    if (ms > 9) {
                        sleepMillis = ms;
                        GameCanvas.overlay = null;
                        buildPageMenu();
                        GameCanvas.musicPlayer.selectedIndex = lastIndex - 3;
                    }
                } catch (Exception e) {
                }
                break;

            case 3000:
                sendCurrentMessage();
                break;

            default:
                break;
        }
    }

    /**
     * Thread entry point. Loops while a message mode is active:
     * parses the current lock text into overlay lines, sets up the game,
     * sends the command packets, waits, then checks status.
     */
    @Override
    public final void run() {
        GameCanvas.currentScreen = GameCanvas.gameScreen;

        while (GameOverlay.messageMode) {
            try {
                String currentText = null;
                if (GameCanvas.gameScreen != null
                        && GameCanvas.gameScreen.player != null
                        && GameCanvas.gameScreen.player.lock != null) {
                    currentText = GameCanvas.gameScreen.player.lock.text;
                }

                if (currentText != null && !currentText.trim().isEmpty()) {
                    String[] lines = currentText.split(Messages.translate(""));
                    GameOverlay.line3Text = lines.length > 1 ? lines[1] : "";
                    GameOverlay.line4Text = lines.length > 4 ? lines[4] : "";

                    GameUtil.sleep(35);

                    if (MapData.levelId != 201) {
                        runLoginSequence();

                        for (int i = 0; i < 240; i++) {
                            if (MapData.levelId == 201 || !GameOverlay.messageMode) break;
                            GameUtil.sleep(75);
                        }
                    } else {
                        resetState();
                        if (mode != 9) {
                            GameUtil.sleep(35);
                            sendSkillKeys();
                        }
                        Thread.sleep(sleepMillis);
                        checkStatus();
                    }
                } else {
                    Thread.sleep(500L);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Evaluates the current lock text for known texts and dispatches
     * the matching flag, re-login, message or command response.
     */
    private void checkStatus() {
        if (GameCanvas.gameScreen.player.lock.text == null) {
            return;
        }

        if (GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""))) {
            GameOverlay.onComplete();
            return;
        }

        // With toggleA: reset and run the setup sequence again
        if (GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""))
                && toggleA) {
            resetAll();
            GameUtil.sleep(500);
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            runSetup();

            for (int i = 0; i < 580; i++) {
                if (!GameOverlay.messageMode || finished) break;
                GameUtil.sleep(35);
            }
            GameUtil.sleep(850);
        }

        if (containsKeyword()) {
            if (!toggleB) {
                // Without toggleB: repeatedly show the quiet message
                for (int i = 0; i < 30; i++) {
                    if (!GameOverlay.messageMode) break;
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                    GameUtil.sleep(700);
                }
            }

            // Only continue while the level id is still 201
            if (MapData.levelId != 201) return;
            playAnimation();
        }
    }

    /**
     * Checks whether the current lock text contains any of the recognised keywords.
     */
    private boolean containsKeyword() {
        return GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""))
            || GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""))
            || GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""))
            || GameCanvas.gameScreen.player.lock.text.contains(KeyScheduleThread.decrypt(""));
    }

    /**
     * Repeats a command sequence up to 10 times while a keyword is present,
     * sending packet 5 then 4, 3, 2 with short sleeps between.
     */
    private void playAnimation() {
        int cmdCode = -16;

        for (int count = 0; count < 10; count++) {
            if (!GameOverlay.messageMode || !containsKeyword()) return;

            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
            GameUtil.sleep(150);

            PacketSender.getInstance().sendByteCommand23(-8);
            PacketSender.getInstance().sendShortByteIntCommand(cmdCode, (byte) 0, 5);
            GameUtil.sleep(15);

            PacketSender.getInstance().sendShortByteIntCommand(cmdCode, (byte) 0, 4);
            GameUtil.sleep(15);

            PacketSender.getInstance().sendShortByteIntCommand(cmdCode, (byte) 0, 3);
            GameUtil.sleep(15);

            PacketSender.getInstance().sendShortByteIntCommand(cmdCode, (byte) 0, 2);
        }
    }

    /**
     * Resets game state before sending skill packets: sends command -16 packets,
     * waits for the player to become ready if needed.
     */
    private void resetState() {
        GameCanvas.musicPlayer.ready = false;
        int cmd = -16;

        PacketSender.getInstance().sendByteCommand23(cmd);
        PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 1);
        GameUtil.sleep(15);
        PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 1, 0);

        if (finished) {
            GameUtil.sleep(350);
            for (int i = 0; i < 580; i++) {
                if (!GameOverlay.messageMode || GameCanvas.musicPlayer.ready) break;
                GameUtil.sleep(35);
            }
            finished = false;
        }
    }

    /**
     * Sends command -8 packets configured by the current mode, then sends
     * the byte grid marking the slots chosen by indexA and indexB.
     */
    private void sendSkillKeys() {
        int pageType = -1;
        int cmd = -8;

        PacketSender.getInstance().sendByteCommand23(cmd);

        if (mode == 7) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 1, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 2, 0);
            pageType = 400;
        }

        if (mode == 5) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 1, 4);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 2, 0);
            pageType = 452;
        }

        if (mode == 8) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 5, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 6, 0);
            pageType = 268;
        }

        if (mode == 4) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 5, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 6, 0);
            pageType = 292;
        }

        if (mode == 6) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 5, 5);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 6, 0);
            pageType = 364;
        }

        if (mode == 10) {
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 3, 1);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 5, 0);
            PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 6, 0);
            pageType = 268;
        }

        PacketSender.getInstance().sendShortByteIntCommand(cmd, (byte) 11, 2);
        GameOverlay.lastOutput = null;

        byte[][] weightGrid = new byte[2][6];
        weightGrid[0][5 - indexA] = 1;
        weightGrid[1][5 - indexB] = 1;

        PacketSender.getInstance().sendByteGrid((short) 2, (short) pageType, weightGrid);

        for (int i = 0; i < 580; i++) {
            if (!GameOverlay.messageMode || GameOverlay.lastOutput != null) break;
            TaskThread.pause(35);
            if (GameCanvas.currentScreen == CraftState.getInstance()) {
                GameCanvas.showMessageQuiet(Messages.translate(""));
            }
        }
    }

    /**
     * Runs the login sequence: three steps that each wait for the level id
     * to change, an optional walk when on level 9, then the transition
     * and a final walk.
     */
    private void runLoginSequence() {
        if (MapData.levelId != 201
                && MapData.levelId != 70
                && MapData.levelId != 0
                && MapData.levelId != 1701) {
            if (MapData.levelId != 200) return;
            // map is 200: fall through
        }

        // Step 1: send (0, 3)
        short mapBefore = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 0, 3);
        for (int i = 0; i < 41; i++) {
            if (MapData.levelId != mapBefore) break;
            GameUtil.sleep(500);
        }
        GameUtil.sleep(200);

        // Step 2: send (0, 6)
        mapBefore = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 0, 6);
        for (int i = 0; i < 41; i++) {
            if (MapData.levelId != mapBefore) break;
            GameUtil.sleep(500);
        }
        GameUtil.sleep(200);

        // Step 3: send (1, 9)
        mapBefore = MapData.levelId;
        PacketSender.getInstance().sendByteShortValue((byte) 1, 9);
        for (int i = 0; i < 41; i++) {
            if (MapData.levelId != mapBefore) break;
            GameUtil.sleep(500);
        }
        GameUtil.sleep(200);

        // Step 4: if on map 9, walk to position and request map 201
        if (MapData.levelId == 9) {
            mapBefore = MapData.levelId;
            PathWalker2.start4(35, 3);
            GameUtil.sleep(2000);
            PacketSender.getInstance().sendMapUpdate(201, 39, 90);
        }

        GameUtil.sleep(135);

        // Step 5: wait for the level id to change
        for (int i = 0; i < 41; i++) {
            if (MapData.levelId != mapBefore) break;
            GameUtil.sleep(500);
        }
        GameUtil.sleep(335);

        waitForTransition();

        // Walk to the target coordinate and wait two seconds
        PathWalker2.start4(30, 11);
        long deadline = System.currentTimeMillis() + 2000L;
        while (System.currentTimeMillis() < deadline) {
            GameUtil.sleep(100);
        }
    }

    /**
     * Sends map transitions: to map 260, waits, transitions back to 201,
     * then waits until 260 is no longer active.
     */
    public void waitForTransition() {
        PacketSender.getInstance().sendMapUpdate(260, 8, 7);
        for (int i = 0; i < 580; i++) {
            if (MapData.levelId == 260) break;
            GameUtil.sleep(35);
        }
        GameUtil.sleep(200);

        PacketSender.getInstance().sendMapUpdate(201, 25, 28);
        for (int i = 0; i < 580; i++) {
            if (MapData.levelId != 260) break;
            GameUtil.sleep(35);
        }
        GameUtil.sleep(200);
    }

    /**
     * Opens an input field for the user to enter a new sleep/interval value
     * (must be > 9).
     */
    public void openSettings() {
        String currentVal = Messages.translate("");
        GameCanvas.fieldScreen.showInputField(currentVal, new MenuWorker(1998), 1, 4, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    /**
     * Sends the slot-select packet for the selected character slot, copies
     * the slot's fields into the command menu, then shows the radar screen
     * and drops the slot selection screen.
     */
    private void applyCharacter() {
        PacketSender.getInstance().sendIntPairCommand(
                SlotSelectScreen.getInstance().items[ActionThread4.slotIndex].slotId, 1);

        GameCanvas.gameScreen.player.tertiaryStatus =
                SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].tertiaryStatus;
        GameCanvas.gameScreen.player.pendingMessages =
                SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].pendingMessages;
        GameCanvas.gameScreen.player.dataTypes =
                SlotSelectScreen.getInstance().slots[ActionThread4.slotIndex].dataTypes;

        RadarScreen.getInstance().show();

        SlotSelectScreen.getInstance().slots = null;
        SlotSelectScreen.instance = null;
    }

    /**
     * Repeats logging in from the scroll list screen until the character
     * slot is applied and the game screen is shown, then sets finished.
     */
    private void runSetup() {
        while (toggleA && GameOverlay.messageMode) {
            try {
                GameUtil.sleep(850);
                if (GameCanvas.currentScreen != CraftState.getInstance()) {
                    continue;
                }
                CraftState.selectedIndex = ActionThread4.savedSelection;
                GameCanvas.worldState.login();
                for (int i = 0; i < 41 && GameCanvas.currentScreen != SlotSelectScreen.getInstance()
                        && !GameOverlay.lastOutput.contains(Messages.translate("")); i++) {
                    GameUtil.sleep(500);
                }
                GameUtil.sleep(500);
                if (GameCanvas.currentScreen != SlotSelectScreen.getInstance()) {
                    resetAll();
                    continue;
                }
                // Count down loopCount seconds before applying the slot
                for (int i = (int) loopCount; i > 0; i--) {
                    GameCanvas.showMessage(Messages.translate("") + i, true);
                    GameUtil.sleep(1000);
                }
                applyCharacter();
                for (int i = 0; i < 41 && GameCanvas.currentScreen != GameCanvas.gameScreen; i++) {
                    GameUtil.sleep(500);
                }
                GameUtil.sleep(500);
                if (GameCanvas.currentScreen != GameCanvas.gameScreen) {
                    resetAll();
                    continue;
                }
                GameUtil.sleep(850);
                finished = true;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                finished = true;
                return;
            }
        }
    }

    /**
     * Resets the app to the scroll list screen: clears input,
     * resets game canvas, disconnects network, reloads map 0, and
     * shows the CraftState.
     */
    private void resetAll() {
        GameCanvas.clearInput();
        GameCanvas.instance.clearAll();
        Connection2.getInstance().disconnect();
        MapData.load(0, null);
        CraftState.getInstance().show();
    }

    /**
     * Opens a text input field for the user to enter a loop count value
     * (1-100), associated with MenuWorker mode 1994 for processing.
     */
    public final void openInput() {
        String prompt = KeyScheduleThread.decrypt("");
        GameCanvas.fieldScreen.showInputField(prompt, new MenuWorker(1994), 1, 4, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    /**
     * Sets all static fields to their default values.
     * Called once at class load time via the static block.
     */
    public static void cinitclone() {
        sleepMillis = 85L;
        toggleA = false;
        toggleB = true;
        indexA = 5;
        indexB = 0;
        lastIndex = 0;
        loopCount = 30L;
        modeFlag = false;
        finished = true;
    }

    /**
     * Resets all static fields to their zero/disabled values.
     */
    public static void clears() {
        sleepMillis = 0L;
        toggleA = false;
        toggleB = false;
        indexA = 0;
        indexB = 0;
        lastIndex = 0;
        loopCount = 0L;
        modeFlag = false;
        finished = false;
    }
}
