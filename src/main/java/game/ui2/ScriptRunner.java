package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

// The add-on's script runner (MenuScreen2's row; BotTask's row 1998), as the twins game.ui MenuActionThread2 and unnamed
// TaskThread: 1999 shows its main menu, whose rows cycle its settings (1, 3..22, 1996, 1997), switch the automatic mode
// that the bots (BotTask, ConnectionWorker, MenuWorker) read (1998) and open the script list (0)
public class ScriptRunner extends Thread implements Action {
    private int mode;
    private static int rotation;
    private static int firstLabel;
    private static int secondLabel;
    private static String[] labels;
    private static String[] scripts;
    public static boolean autoMode;
    private static boolean wrapped;
    private static int stage;
    private static int variantIndex;
    private static String[] variants;

    static {
        Loader.init(4);
        initStatics();
    }

    public ScriptRunner(int mode) {
        this.mode = mode;
    }

    public String stageLabel() {
        String label = wrapped ? Strings.get("") : Strings.get("");
        if (stage == 2) {
            label = Strings.get("");
        }

        return label;
    }

    public void showMainMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.get(""), new ScriptRunner(0)));
        items.addElement(new MenuItem(Strings.get("") + (rotation == 0 ? Strings.get("") : Strings.get("")), new ScriptRunner(1)));
        items.addElement(new MenuItem(Strings.get("") + variants[variantIndex], new ScriptRunner(1996)));
        items.addElement(new MenuItem(Strings.get("") + labels[firstLabel], new ScriptRunner(3)));
        items.addElement(new MenuItem(Strings.get("") + labels[secondLabel], new ScriptRunner(4)));
        if (NetworkConfig.flags[24]) {
            items.addElement(new MenuItem(Strings.get("") + (autoMode ? Strings.get("") : Strings.get("")), new ScriptRunner(1998)));
        }

        items.addElement(new MenuItem(Strings.get("") + this.stageLabel(), new ScriptRunner(1997)));
        GameCanvas.board.showList(items, 2);
    }

    public void showLabelMenu() {
        int firstMode = 5;
        if (this.mode == 4) {
            firstMode = 14;
        }

        Vector items = new Vector();
        for (int i = 0; i < labels.length; ++i) {
            items.addElement(new MenuItem(labels[i], new ScriptRunner(i + firstMode)));
        }

        GameCanvas.board.showList(items, 2);
    }

    public void showScriptMenu() {
        Vector items = new Vector();
        for (int i = 0; i < scripts.length; ++i) {
            items.addElement(new MenuItem(scripts[i], new ScriptRunner(i + 23)));
        }

        if (NetworkConfig.flags[26]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(33)));
        }

        if (NetworkConfig.flags[25]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(32)));
        }

        if (NetworkConfig.flags[28]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(36)));
        }

        if (NetworkConfig.flags[29]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(35)));
        }

        if (NetworkConfig.flags[30]) {
            items.addElement(new MenuItem(CipherWorker.decrypt(""), new ScriptRunner(34)));
        }

        GameCanvas.board.showList(items, 2);
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                this.showScriptMenu();
                break;
            case 1:
                if (++rotation > 1) {
                    rotation = 0;
                }

                this.showMainMenu();
                GameCanvas.board.refreshMode = this.mode;
                break;
            case 3:
            case 4:
                this.showLabelMenu();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                firstLabel = this.mode - 5;
                this.showMainMenu();
                GameCanvas.board.refreshMode = 4;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                secondLabel = this.mode - 14;
                this.showMainMenu();
                break;
            case 1996:
                if (++variantIndex >= variants.length) {
                    variantIndex = 0;
                }

                GameCanvas.board.refreshMode = 1;
                this.showMainMenu();
                break;
            case 1997:
                wrapped = false;
                if (++stage > 2) {
                    stage = 0;
                    wrapped = true;
                }

                this.showMainMenu();
                break;
            case 1998:
                autoMode = !autoMode;
                if (autoMode) {
                    GameCanvas.showDialog(Strings.get(""));
                }
                break;
            case 1999:
                this.showMainMenu();
                break;
        }
    }

    public static void initStatics() {
        rotation = 0;
        firstLabel = 0;
        secondLabel = 5;
        labels = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), ""};
        scripts = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
        autoMode = true;
        wrapped = false;
        stage = 1;
        variantIndex = 5;
        variants = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
    }
}
