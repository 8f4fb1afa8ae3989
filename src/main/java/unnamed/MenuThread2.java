package unnamed;

import java.util.Vector;

public class MenuThread2 extends Thread implements Command2 {

    MenuThread2(int menu) {
        mode = menu;
    }

    public void buildMainMenu() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuThread2(0)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (6 - selectedDifficulty), new MenuThread2(1)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (6 - selectedSpeed), new MenuThread2(2)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + soundOn, new MenuThread2(3)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (hardMode ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")), new MenuThread2(1998)));
        vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + timeout + CipherTableWorker.decryptString(""), new MenuThread2(4)));
        GameCanvas.menu.showItems(vector, 3);
    }

    public void buildSubMenu() {
        String as[] = {Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString(""), Labels.decryptString("")};
        Vector vector = new Vector();
        for (int i = 0; i < as.length; i++) {
            vector.addElement(new MenuItem(as[i], new MenuThread2(18 + i)));
        }

        GameCanvas.menu.showItems(vector, 3);
    }

    public void buildNumberMenu() {
        Vector vector = new Vector();
        for (int i = 0; i < 6; i++) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (6 - i), new MenuThread2(5 + i)));
        }

        GameCanvas.menu.showItems(vector, 3);
    }

    public void buildSecondMenu() {
        Vector vector = new Vector();
        for (int i = 0; i < 6; i++) {
            vector.addElement(new MenuItem(CipherTableWorker.decryptString("") + (6 - i), new MenuThread2(11 + i)));
        }

        GameCanvas.menu.showItems(vector, 3);
    }

    public void startGame() {
        GameCanvas.input.show(CipherTableWorker.decryptString(""), new MenuThread2(17), 1, 4, true);
        GameCanvas.overlay = GameCanvas.input;
    }

    @Override
    public final void execute() {
        switch (mode) {
            default:
                break;

            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
            case 5: // '\005'
                selectedDifficulty = mode - 5;
                buildMainMenu();
                break;

            case 17: // '\021'
                try {
                    int i = Integer.parseInt(GameCanvas.input.field.getText());
                    if (i < 30 || i > 5000) {
                        break;
                    }
                    timeout = i;
                    GameCanvas.overlay = null;
                    buildMainMenu();
                } catch (Exception exception) {
                    break;
                }
                break;

            case 0: // '\0'
                buildSubMenu();
                break;

            case 11: // '\013'
            case 12: // '\f'
            case 13: // '\r'
            case 14: // '\016'
            case 15: // '\017'
            case 16: // '\020'
                selectedSpeed = mode - 11;
                buildMainMenu();
                break;

            case 18: // '\022'
            case 19: // '\023'
            case 20: // '\024'
            case 21: // '\025'
            case 22: // '\026'
                GameOverlay.active = true;
                GameOverlay.line2Text = Strings.decrypt("");
                start();
                break;

            case 1: // '\001'
                buildNumberMenu();           break;

            case 2: // '\002'
                buildSecondMenu();
                break;

            case 3: // '\003'
                soundOn = !soundOn;
                buildMainMenu();
                break;

            case 4: // '\004'
                startGame();
                break;

            case 1999:
                buildMainMenu();
                break;

            case 1998:
                hardMode = !hardMode;
                buildMainMenu();
                break;
        }
    }

    @Override
    public final void run() {
        while (GameOverlay.active)  {
            try {
                GameOverlay.line3Text = Strings.decrypt("") + readStatusX();
                GameOverlay.line4Text = Strings.decrypt("") + readStatusY();
                setupMatch();
                updateDisplay();
                GameUtil.sleep(timeout);
            } catch (Exception exception) {
            }
        }
    }

    private int readStatusX() {
        TheLand theland = GameCanvas.gameScreen.player;
        int i = GameState.stockItems.size();
        for (int j = 0; j < i; j++) {
            ItemStack foragerslot = (ItemStack) GameState.stockItems.elementAt(j);
            if (foragerslot.itemId == 246) {
                return foragerslot.quantity;
            }
        }

        return 0;
    }

    private int readStatusY() {
        TheLand theland = GameCanvas.gameScreen.player;
        int i = GameState.bagItems.size();
        for (int j = 0; j < i; j++) {
            ItemStack foragerslot = (ItemStack) GameState.bagItems.elementAt(j);
            if (foragerslot.itemId == 246) {
                return foragerslot.quantity;
            }
        }

        return 0;
    }

    private void updateDisplay() {
        if (GameOverlay.lastOutput.contains(CipherTableWorker.decryptString(""))) {
            GameOverlay.resetFlagZ();
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
        if (GameCanvas.currentScreen == CraftState.getInstance()) {
            GameCanvas.menu.visible = false;
            GameOverlay.resetFlagZ();
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
        if (lastEntry().modeIndex < 1) {
            if (GameResources.findLevel(lastEntry().levelId).tags.contains(CipherTableWorker.decryptString("")) && soundOn) {
                PacketSender.getInstance().sendShortCommand61(lastEntry().rowIndex);
            } else {
                PacketSender.getInstance().sendShortCommand28(lastEntry().rowIndex);
            }
        } else {
            PacketSender.getInstance().sendShortIntIntCommand(lastEntry().rowIndex, 4, 0, 0);
        }
    }

    private Unit lastEntry() {
        if (GameState.units.size() < 1) {
            return null;
        } else {
            Unit entry = (Unit) GameState.units.elementAt(GameState.units.size() - 1);
            return entry;
        }
    }


    private void setupMatch() {
        GameCanvas.overlay = null;
        int i = -1;
        int j = -8;
        PacketSender.getInstance().sendByteCommand23(j);
        if (mode == 21) {
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 1, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 2, 0);
            i = 400;
        }
        if (mode == 19) {
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 0, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 1, 4);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 2, 0);
            i = 452;
        }
        if (mode == 22) {
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 5, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 6, 0);
            i = 268;
        }
        if (mode == 18) {
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 5, 1);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 6, 0);
            i = 292;
        }
        if (mode == 20) {
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 0, 1);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 3, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 4, 0);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 5, 5);
            PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 6, 0);
            i = 364;
        }
        PacketSender.getInstance().sendShortByteIntCommand(j, (byte) 11, hardMode ? 2 : 0);
        // one flag per row marks the chosen difficulty and speed level
        byte abyte0[][] = new byte[2][6];
        abyte0[0][5 - selectedDifficulty] = 1;
        abyte0[1][5 - selectedSpeed] = 1;
        PacketSender.getInstance().sendByteGrid((short) 2, (short) i, abyte0);
        for (int k = 0; k < 30 && GameOverlay.active && GameCanvas.overlay == null; k++) {
            System.out.println(Labels.decryptString(""));
            TaskThread.pause(25L);
            if (GameCanvas.currentScreen == CraftState.getInstance()) {
                GameOverlay.resetFlagZ();
                GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            }
        }

        TaskThread.pause(75L);
    }

    int mode;
    private static int selectedDifficulty;
    private static int selectedSpeed;
    private static boolean soundOn;
    private static boolean hardMode;
    private static long timeout;

    static {
        Bootstrap.register(8);
        cinitclone();
    }

    public static void cinitclone() {
        selectedDifficulty = 0;
        selectedSpeed = 0;
        soundOn = false;
        hardMode = false;
        timeout = 100L;
    }

    public static void clears() {
        selectedDifficulty = 0;
        selectedSpeed = 0;
        soundOn = false;
        hardMode = false;
        timeout = 0L;
    }
}
