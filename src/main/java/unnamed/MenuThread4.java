package unnamed;

import java.util.Vector;

public class MenuThread4 extends Thread implements Command2 {

    public static boolean running;
    private int action;
    private static String currentKey;
    private static String[] labels;
    private static String customValue;
    public static boolean hasCustomValue;
    public static boolean soundOn;
    private static int delay;

    static {
        Loader.init(12);
        cinitclone();
    }

    MenuThread4(int i) {
        this.action = i;
    }

    public void buildMenu() {
        Vector mf = new Vector();
        for (int i = 0; i < labels.length; i++) {
            mf.addElement(new MenuItem(labels[i], new MenuThread4(i)));
        }
        mf.addElement(new MenuItem(CipherTableWorker.decryptString("") + (hasCustomValue ? customValue : CipherTableWorker.decryptString("")), new MenuThread4(1998)));
        mf.addElement(new MenuItem(CipherTableWorker.decryptString("") + (soundOn ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")), new MenuThread4(1996)));
        mf.addElement(new MenuItem(CipherTableWorker.decryptString("") + delay + CipherTableWorker.decryptString(""), new MenuThread4(1995)));
        GameCanvas.musicPlayer.showList(mf, 3);
    }

    public void showNumberInput() {
        GameCanvas.fieldScreen.showInput(CipherTableWorker.decryptString(""), new MenuThread4(1997), 0, 30, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    @Override
    public final void execute() {
        switch (this.action) {
            // entries 0-14 pick a label and start the worker thread
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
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
                currentKey = labels[this.action];
                GameOverlay.statusText = CipherTableWorker.decryptString("");
                running = true;
                GameOverlay.active = true;
                start();
                break;

            case 1998:
                showNumberInput();
                break;

            case 1999:
                buildMenu();
                break;

            case 1997:
                try {
                    String rawInput = GameCanvas.fieldScreen.textField.getText();
                    if (rawInput == null || rawInput.equals("")) {
                        hasCustomValue = false;
                        GameCanvas.overlay = null;
                        buildMenu();
                    } else {
                        hasCustomValue = true;
                        customValue = rawInput;
                        GameCanvas.overlay = null;
                        buildMenu();
                    }
                    break;
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(TextCipher.decrypt(""));
                }
                break;

            case 1996:
                soundOn = !soundOn;
                buildMenu();
                break;

            case 1995:
                GameCanvas.fieldScreen.showInput(TextCipher.decrypt(""), new MenuThread4(1994), 1, 30, true);
                GameCanvas.overlay = GameCanvas.fieldScreen;
                break;

            case 1994:
                try {
                    int delayInput = Integer.parseInt(GameCanvas.fieldScreen.textField.getText());
                    if (delayInput >= 1) {
                        delay = delayInput;
                        GameCanvas.overlay = null;
                        buildMenu();
                        break;
                    }
                } catch (Exception e) {
                    // non-numeric input is ignored
                }
                break;
        }
    }

    @Override
    public final void run() {
        GameCanvas.currentScreen = GameCanvas.gameScreen;
        while (running) {
            try {
                String[] levelText = GameCanvas.gameScreen.player.lock.text.split(TextCipher.decrypt(""));
                String unitData = levelText[0];
                String levelName = levelText.length > 6 ? levelText[6] : "";
                if (!levelName.contains(TextCipher.decrypt(""))) {
                    levelName = TextCipher.decrypt("");
                }
                GameOverlay.dataCounts = unitData;
                GameOverlay.dataNames = levelName;
                GameCanvas.overlay = null;
                if (isSatisfied()) {
                    running = false;
                    GameOverlay.statusText = CipherTableWorker.decryptString("") + currentKey;
                    GameOverlay.dataLevels = "";
                    GameOverlay.dataCounts = "";
                    GameOverlay.dataNames = "";
                    currentKey = TextCipher.decrypt("");
                    GameOverlay.finish();
                    return;
                }
                if (soundOn) {
                    GameCanvas.gameScreen.applyAction(111);
                } else if (hasMatchTarget()) {
                    activateMatch();
                } else if (hasCustomValue) {
                    sendMessage();
                    SleepUtil.sleep(150L);
                    continue;
                } else {
                    running = false;
                    GameOverlay.finish();
                    return;
                }

                // wait until a screen is shown over the game
                while (running && GameCanvas.overlay == null) {
                    SleepUtil.sleep(35L);
                }

                SleepUtil.sleep(delay);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private void sendMessage() {
        PacketSender.getInstance().sendShortByteStringCommand(GameCanvas.gameScreen.player.menuId, (byte) 7, customValue);
        SleepUtil.sleep(150L);
    }

    private boolean isSatisfied() {
        boolean result = false;
        if (getCurrentText().contains(currentKey)) {
            return true;
        }
        if (GameOverlay.output.contains(CipherTableWorker.decryptString("")) || (GameOverlay.output.contains(CipherTableWorker.decryptString("")) && getCurrentText().contains(currentKey))) {
            return true;
        }
        if (getCurrentText().contains(Messages.get("")) && !getCurrentText().contains(currentKey)) {
            if (!hasMatch()) {
                pressKey();
            }
            activateFirstMatch();
        }
        return result;
    }

    private void pressKey() {
        PacketSender.getInstance().sendByteValue(132);
        SleepUtil.sleep(120L);
    }

    private String getCurrentText() {
        return GameCanvas.gameScreen.player.lock.text;
    }

    private void activateFirstMatch() {
        for (int slot = 0; slot < GameState.units.size(); slot++) {
            Unit u = (Unit) GameState.units.elementAt(slot);
            if (GameResources.findLevel(u.levelIndex).text.contains(Messages.get(""))) {
                PacketSender.getInstance().sendShortCommand29(u.rowIndex);
                break;
            }
        }
    }

    private void activateMatch() {
        for (int slot = 0; slot < GameState.units.size(); slot++) {
            Unit u = (Unit) GameState.units.elementAt(slot);
            if (GameResources.findLevel(u.levelIndex).text.contains(Messages.get(""))) {
                PacketSender.getInstance().sendShortCommand29(u.rowIndex);
                break;
            }
        }
    }

    private boolean hasMatch() {
        boolean result = false;
        for (int slot = 0; slot < GameState.units.size(); slot++) {
            Unit u = (Unit) GameState.units.elementAt(slot);
            if (GameResources.findLevel(u.levelIndex).text.contains(CipherTableWorker.decryptString(""))) {
                result = true;
                break;
            }
        }
        return result;
    }

    private boolean hasMatchTarget() {
        boolean result = false;
        for (int slot = 0; slot < GameState.units.size(); slot++) {
            Unit u = (Unit) GameState.units.elementAt(slot);
            if (GameResources.findLevel(u.levelIndex).text.contains(Messages.get(""))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static void cinitclone() {
        running = false;
        currentKey = Messages.get("");
        labels = new String[]{
            Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""),
            Messages.get(""), Messages.get(""), Messages.get(""), Messages.get(""), Messages.get("")};
        customValue = "";
        hasCustomValue = false;
        soundOn = true;
        delay = 200;
    }

    public static void clears() {
        running = false;
        currentKey = null;
        labels = null;
        customValue = null;
        hasCustomValue = false;
        soundOn = false;
        delay = 0;
    }
}
