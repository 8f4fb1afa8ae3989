package game.ui;

import java.util.Vector;

// The add-on's menu: the in-game menu's first row opens it (its label is the current page's). Written from its twins
// (game.ui2 MenuScreen2, unnamed MainMenu, the same class numbers), whose entries are gated by the fetched flags
// (RemoteConfigLoader) and opened by hidden ids: here each entry opens its add-on's menu by the id that class shows
// it with.
public class MenuPage implements Command2 {
    public static MenuPage instance;
    // the bag's cursor as the bag closed (ResetAction3 sets it; the twins' counter, which nothing reads): not the page
    public static int index;
    // the page shown
    public static int page;
    private int mode;

    static {
        Bootstrap.init(48);
    }

    MenuPage(int mode) {
        this.mode = mode;
    }

    public static void open() {
        if (instance == null) {
            instance = new MenuPage(0);
        }
        instance.execute();
    }

    public final void execute() {
        // 1: the next page, then the menu again
        if (mode == 1 && ++page > 2) {
            page = 0;
        }
        buildItems();
    }

    // the twin's pages: 0 (paid entries behind flags 4 and 5), 1 (behind flag 1), 2 (behind flag 0); its last entry,
    // the scripts' menu, is on every page. Twin entries whose class game.ui lacks are left out.
    public void buildItems() {
        Vector items = new Vector();
        if (page == 2 && RemoteConfigLoader.flags[0]) {
            items.addElement(new MenuItem2(Labels.get(""), new GameThread(2147)));
            items.addElement(new MenuItem2(Labels.get(""), new GameThread(2142)));
            items.addElement(new MenuItem2(Labels.get(""), new GameThread(2144)));
            items.addElement(new MenuItem2(Labels.get(""), new GameThread(2143)));
            items.addElement(new MenuItem2(Labels.get(""), new GameBot(0)));
        }
        if (page == 1) {
            if (!RemoteConfigLoader.flags[1]) {
                return;
            }
            items.addElement(new MenuItem2(Labels.get(""), new ServerListThread(0)));
            items.addElement(new MenuItem2(BotThread2.getTitle(), new BotThread2(0)));
            items.addElement(new MenuItem2(Labels.get(""), new BotThread2(210)));
        }
        if (page == 0) {
            if (RemoteConfigLoader.flags[3]) {
                items.addElement(new MenuItem2(Labels.get(""), new CommandThread(1999)));
            }
            if (RemoteConfigLoader.flags[4]) {
                items.addElement(new MenuItem2(Labels.get(""), new MenuTask(0)));
            }
            if (RemoteConfigLoader.flags[5]) {
                items.addElement(new MenuItem2(Labels.get(""), new AutoTask(1999)));
            }
        }
        items.addElement(new MenuItem2(Labels.get(""), new ScriptTask(1999)));
        items.addElement(new MenuItem2(Labels.get(""), new MenuPage(1)));
        MainCanvas.loader.showMenu(items, 3);
    }

    public static String currentLabel() {
        return new String[]{Labels.get(""), Labels.get(""), Labels.get("")}[page];
    }

    // the menu again, with its toggles' new states
    public static void refresh() {
        open();
    }

    public static int toInt(String text) {
        return Integer.parseInt(text);
    }
}
