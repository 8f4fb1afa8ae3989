package game.ui;

import java.util.Vector;

public class SettingsMenu extends Thread implements Command2
{
    public static boolean running;
    private int mode;
    private static String currentName;
    private static String[] names;
    private static String inputText;
    public static boolean hasInput;
    public static boolean fastMode;
    private static int delay;

    static {
        Bootstrap.init(12);
        initStatics();
    }

    SettingsMenu(final int index) {
        this.mode = index;
    }

    public void buildMenu() {
        final Vector vector = new Vector();
        for (int i = 0; i < SettingsMenu.names.length; ++i) {
            vector.addElement(new MenuItem2(SettingsMenu.names[i], new SettingsMenu(i)));
        }
        vector.addElement(new MenuItem2(Strings.get("") + (SettingsMenu.hasInput ? SettingsMenu.inputText : Strings.get("")), new SettingsMenu(1998)));
        vector.addElement(new MenuItem2(Strings.get("") + (SettingsMenu.fastMode ? Strings.get("") : Strings.get("")), new SettingsMenu(1996)));
        vector.addElement(new MenuItem2(Strings.get("") + SettingsMenu.delay + Strings.get(""), new SettingsMenu(1995)));
        MainCanvas.loader.showItems(vector, 3);
    }

    public void showInputForm() {
        MainCanvas.mapScreen.showInput(LangText.get(""), new SettingsMenu(1997), 0, 30, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    @Override
    public final void execute() {
        // 0-14 pick an entry of names; the higher codes are the extra menu items and their input dialogs
        switch (this.mode) {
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
            case 14: {
                SettingsMenu.currentName = SettingsMenu.names[this.mode];
                AppState.line1Text = LangText.get("");
                SettingsMenu.running = true;
                AppState.showingHints = true;
                this.start();
                break;
            }
            case 1994: {
                try {
                    final int parseInt = Integer.parseInt(MainCanvas.mapScreen.textField.getText());
                    if (parseInt >= 1) {
                        SettingsMenu.delay = parseInt;
                        MainCanvas.activeLayer = null;
                        this.buildMenu();
                    }
                }
                catch (Exception ex) {}
                break;
            }
            case 1995: {
                MainCanvas.mapScreen.showInput(LangText.get(""), new SettingsMenu(1994), 1, 30, true);
                MainCanvas.activeLayer = MainCanvas.mapScreen;
                break;
            }
            case 1996: {
                SettingsMenu.fastMode = !SettingsMenu.fastMode;
                this.buildMenu();
                break;
            }
            case 1997: {
                try {
                    final String text = MainCanvas.mapScreen.textField.getText();
                    if (text == null || text.equals("")) {
                        SettingsMenu.hasInput = false;
                        MainCanvas.activeLayer = null;
                        this.buildMenu();
                    }
                    else {
                        SettingsMenu.hasInput = true;
                        SettingsMenu.inputText = text;
                        MainCanvas.activeLayer = null;
                        this.buildMenu();
                    }
                }
                catch (Exception ex2) {
                    MainCanvas.showTextIfAllowed(LangText.get(""));
                }
                break;
            }
            case 1998: {
                this.showInputForm();
                break;
            }
            case 1999: {
                this.buildMenu();
                break;
            }
            default: {}
        }
    }

    @Override
    public final void run() {
        MainCanvas.currentScreen = MainCanvas.battleScreen;
        while (SettingsMenu.running) {
            try {
                final String[] split = MainCanvas.battleScreen.player.networkBuffer.text.split(CipherWorker.decrypt(""));
                final String s = split[0];
                String s2 = split.length > 6 ? split[6] : "";
                if (!s2.contains(Strings.get(""))) {
                    s2 = Strings.get("");
                }
                AppState.line3Text = s;
                AppState.line4Text = s2;
                MainCanvas.activeLayer = null;
                if (this.isConnected()) {
                    SettingsMenu.running = false;
                    AppState.line1Text = Strings.get("") + SettingsMenu.currentName;
                    AppState.line2Text = "";
                    AppState.line3Text = "";
                    AppState.line4Text = "";
                    SettingsMenu.currentName = Strings.get("");
                    AppState.clearHints();
                    return;
                }
                if (SettingsMenu.fastMode) {
                    MainCanvas.battleScreen.useItem(111);
                }
                else {
                    if (!this.hasPendingEntry()) {
                        if (!SettingsMenu.hasInput) {
                            SettingsMenu.running = false;
                            AppState.clearHints();
                            return;
                        }
                        this.sendCommand();
                        GameUtil.sleep(150L);
                        continue;
                    }
                    else {
                        this.pickMatchAfterLoad();
                    }
                }
                // wait until a layer is shown again, then pause for the configured delay
                while (SettingsMenu.running && MainCanvas.activeLayer == null) {
                    GameUtil.sleep(35L);
                }
                GameUtil.sleep(SettingsMenu.delay);
            }
            catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }

    private void sendCommand() {
        PacketSender.getInstance().sendStringOrInt(MainCanvas.battleScreen.player.typeCode, (byte)7, SettingsMenu.inputText);
        GameUtil.sleep(150L);
    }

    private boolean isConnected() {
        boolean z = false;
        if (this.getSessionId().contains(SettingsMenu.currentName)) {
            return true;
        }
        if (!AppState.lastMessage.contains(CipherWorker.decrypt("")) && (!AppState.lastMessage.contains(CipherWorker.decrypt("")) || !this.getSessionId().contains(SettingsMenu.currentName))) {
            if (this.getSessionId().contains(CipherWorker.decrypt("")) && !this.getSessionId().contains(SettingsMenu.currentName)) {
                if (!this.hasCachedEntry()) {
                    this.waitRetry();
                }
                this.pickMatch();
            }
        }
        else {
            z = true;
        }
        return z;
    }
    
    private void waitRetry() {
        PacketSender.getInstance().sendByteValue(132);
        GameUtil.sleep(120L);
    }

    private String getSessionId() {
        return MainCanvas.battleScreen.player.networkBuffer.text;
    }

    private void pickMatch() {
        for (int i = 0; i < Actor.inventory.size(); ++i) {
            final Item2 item = (Item2)Actor.inventory.elementAt(i);
            if (GameAssets.findTemplate(item.templateId).tags.contains(CipherWorker.decrypt(""))) {
                PacketSender.getInstance().sendShort29(item.level);
                break;
            }
        }
    }

    private void pickMatchAfterLoad() {
        for (int i = 0; i < Actor.inventory.size(); ++i) {
            final Item2 item = (Item2)Actor.inventory.elementAt(i);
            if (GameAssets.findTemplate(item.templateId).tags.contains(CipherWorker.decrypt(""))) {
                PacketSender.getInstance().sendShort29(item.level);
                break;
            }
        }
    }

    private boolean hasCachedEntry() {
        boolean z = false;
        for (int i = 0; i < Actor.inventory.size(); ++i) {
            if (GameAssets.findTemplate(((Item2)Actor.inventory.elementAt(i)).templateId).tags.contains(Strings.get(""))) {
                z = true;
                break;
            }
        }
        return z;
    }

    private boolean hasPendingEntry() {
        boolean z = false;
        for (int i = 0; i < Actor.inventory.size(); ++i) {
            if (GameAssets.findTemplate(((Item2)Actor.inventory.elementAt(i)).templateId).tags.contains(Strings.get(""))) {
                z = true;
                break;
            }
        }
        return z;
    }

    public static void initStatics() {
        SettingsMenu.running = false;
        SettingsMenu.currentName = Strings.get("");
        SettingsMenu.names = new String[] { Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("") };
        SettingsMenu.inputText = "";
        SettingsMenu.hasInput = false;
        SettingsMenu.fastMode = true;
        SettingsMenu.delay = 200;
    }

    public static void clearStatics() {
        SettingsMenu.running = false;
        SettingsMenu.currentName = null;
        SettingsMenu.names = null;
        SettingsMenu.inputText = null;
        SettingsMenu.hasInput = false;
        SettingsMenu.fastMode = false;
        SettingsMenu.delay = 0;
    }
}
