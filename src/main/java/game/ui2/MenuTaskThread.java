/*
 * Builds a menu holding a toggle for a background watcher and five editable name slots, and runs
 * that watcher. Each instance carries an index that execute dispatches on: 0 rebuilds the menu,
 * 1–5 open text entry for a slot, 6–10 store the entered text, and 1999 toggles the watcher. The
 * static running flag and savedNames array are shared by the menu, the watcher thread and
 * cinitclone, which fills the names from the record store when the class loads. After clears,
 * cinitclone must run again before buildMenu or run touch savedNames.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class MenuTaskThread extends Thread implements Action {
    /**
     * The flag is volatile so that the watcher thread sees a toggle made on the menu thread.
     */
    public static volatile boolean running;
    /**
     * Holds the thread returned by NetUtil.startOnce and is passed back to it on each start.
     */
    private static Thread loop;
    private int index;
    /**
     * Holds five slots indexed 0–4, and a null entry shows a default label.
     */
    public static String[] savedNames;

    static {
        Loader.load(9);
        cinitclone();
    }

    MenuTaskThread(int index) {
        this.index = index;
    }

    public static void buildMenu() {
        Vector items = new Vector();
        // Slot items carry indexes 1–5, which execute later maps to savedNames 0–4.
        items.addElement(new MenuItem(Strings.get("") + (running ? Strings.get("") : Strings.get("")), new MenuTaskThread(1999)));
        items.addElement(new MenuItem(Strings.get("") + (savedNames[0] == null ? Strings.get("") : savedNames[0]), new MenuTaskThread(1)));
        items.addElement(new MenuItem(Strings.get("") + (savedNames[1] == null ? Strings.get("") : savedNames[1]), new MenuTaskThread(2)));
        items.addElement(new MenuItem(Strings.get("") + (savedNames[2] == null ? Strings.get("") : savedNames[2]), new MenuTaskThread(3)));
        items.addElement(new MenuItem(Strings.get("") + (savedNames[3] == null ? Strings.get("") : savedNames[3]), new MenuTaskThread(4)));
        items.addElement(new MenuItem(Strings.get("") + (savedNames[4] == null ? Strings.get("") : savedNames[4]), new MenuTaskThread(5)));
        GameCanvas.board.setItems(items, 2);
    }

    public void openSubmenu() {
        // The entry's action carries index+5, so slot item 1 confirms through index 6, which
        // stores into savedNames[0].
        GameCanvas.shop.openMenu(CipherWorker.decrypt(""), new MenuTaskThread(this.index + 5), 0, 40, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    @Override
    public final void execute() {
        switch(this.index) {
            case 0:
                buildMenu();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.openSubmenu();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                try {
                    String name;
                    // Text equal to the decrypted marker is stored as null, which empties the
                    // slot.
                    if((name = GameCanvas.shop.textField.getText()).equals(CipherWorker.decrypt(""))) {
                        name = null;
                    }

                    savedNames[this.index - 6] = name;
                    // The value is persisted under a key ending in the slot digit 0–4, the same
                    // digits cinitclone reads back.
                    RecordStoreHelper.writeString(CipherWorker.decrypt("") + String.valueOf(this.index - 6), name);
                    GameCanvas.overlay = null;
                    buildMenu();
                    break;
                } catch (Exception e) {
                    System.out.println(CipherWorker.decrypt("") + e);
                    return;
                }
            case 1999:
                if(running) {
                    running = false;
                } else {
                    running = true;
                    // The thread starts only when switching running from false to true.
                    loop = NetUtil.startOnce(loop, this);
                }
        }

    }

    // Periodically looks for sprites whose names match a saved name and connects to them.
    @Override
    public final void run() {
        // The flag is checked once per pass, so switching it off takes effect after the current
        // sleep.
        while(running) {
            try {
                Thread.sleep(1500L);
                // It scans only on the play screen while allActors holds at most three entries,
                // waiting 1.5 s before each check and another 1.5 s after a scan.
                if(GameCanvas.screen == GameCanvas.playScreen && Actor.allActors.size() <= 3) {
                    System.out.println(Strings.get(""));

                    for(int i = 0; i < GameCanvas.playScreen.sprites.size(); ++i) {
                        Widget2 sprite;
                        // This skips the player's own sprite and any named in allActors, and keeps
                        // only sprites with type 0, focusIndex -1 and a name different from the
                        // player's.
                        if(!this.isSelf(sprite = (Widget2)GameCanvas.playScreen.sprites.elementAt(i)) && sprite.type == 0 && sprite.focusIndex == -1 && !sprite.describe().equalsIgnoreCase(GameCanvas.playScreen.player.describe().trim())) {
                            for(int j = 0; j < savedNames.length; ++j) {
                                // Names match case-insensitively after trimming, and a sprite
                                // matching several slots is connected once per match.
                                if(savedNames[j] != null && !savedNames[j].equals("") && sprite.describe().trim().equalsIgnoreCase(savedNames[j].trim())) {
                                    this.connectTo(sprite);
                                }
                            }
                        }
                    }

                    Thread.sleep(1500L);
                }
            } catch (Exception e) {
                System.out.println(Strings.get("") + e);
                return;
            }
        }

    }

    /**
     * A sprite counts as self when its description exactly equals the player's or the text of any
     * TextItem in allActors.
     */
    private boolean isSelf(Widget2 sprite) {
        if(sprite.describe().equals(GameCanvas.playScreen.player.describe())) {
            return true;
        } else {
            if(Actor.allActors.size() > 0) {
                for(int i = 0; i < Actor.allActors.size(); ++i) {
                    if(((TextItem)Actor.allActors.elementAt(i)).text.equals(sprite.describe())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public void connectTo(Widget2 sprite) {
        // When the player's focusIndex is -1, it sends the player's subtype and records the
        // target's subtype in BattleScreen.frame; otherwise it sends the target's subtype with 0.
        if(GameCanvas.playScreen.player.focusIndex == -1) {
            GameCanvas.playScreen.network.sendInteger(GameCanvas.playScreen.player.subtype);
            BattleScreen.frame = sprite.subtype;
        } else {
            GameCanvas.playScreen.network.sendShortByteFlush(sprite.subtype, 0);
        }

    }

    public static String normalize(String text) {
        return text.toLowerCase().trim();
    }

    public static void cinitclone() {
        running = false;
        savedNames = new String[5];
        // Slot 0 starts from normalize's lowercased, trimmed result, and any stored value replaces
        // it below.
        savedNames[0] = normalize("");

        for(int i = 0; i < 5; ++i) {
            // Slots with no stored value keep their default.
            if(RecordStoreHelper.readString(StoreKeys.decode("") + String.valueOf(i)) != null) {
                savedNames[i] = RecordStoreHelper.readString(StoreKeys.decode("") + String.valueOf(i));
            }
        }

    }

    public static void clears() {
        running = false;
        savedNames = null;
    }
}
