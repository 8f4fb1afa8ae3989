/*
 * Runs a background loop that keeps moving the battle screen to its next target. buildMenu lists
 * seven entries, each bound to a new instance for modes 1998, 1997, 1996, 1, 2, 3 and 4. Calling
 * execute with mode 1999 opens that menu, or stops a running loop instead. Calling execute with a
 * listed mode flips the shared static active flag and starts this thread when the flag turns on.
 * In run, modes 1996–1998 first load 15 search terms from SaveStore. The loop then steps every 30
 * ms while the current target fails matches; mode 4 instead steps once a second with no check.
 */
package game.ui;

import java.util.Vector;

// ServiceThread3 — background thread that keeps selecting the next target
// until one matches the chosen mode.
public class ServiceThread3 extends Thread implements Command2 {
    public static boolean active;

    private int mode;
    public static int counter;
    public static String[] keywords;
    public static String[] excludeWords;
    public static String[] searchTerms;

    ServiceThread3(int mode) {
        this.mode = mode;
    }

    public void buildMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(1998)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(1997)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(1996)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(1)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(2)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(3)));
        items.addElement(new MenuItem2(Strings.get(""), new ServiceThread3(4)));
        MainCanvas.loader.show(items, 3);
    }

    @Override
    public final void execute() {
        if (this.mode == 1999) {
            if (ServiceThread3.active) {
                ServiceThread3.active = false;
            } else {
                buildMenu();
            }
            return;
        }
        if (this.mode == 1 || this.mode == 2 || this.mode == 3 || this.mode == 4
                || this.mode == 1996 || this.mode == 1997 || this.mode == 1998) {
            // active is static and shared by every instance, so choosing any entry while a loop
            // runs turns it off and ends that loop.
            ServiceThread3.active = !ServiceThread3.active;
            if (ServiceThread3.active) {
                start();
            }
        }
    }

    @Override
    public final void run() {
        if (this.mode == 1996 || this.mode == 1997 || this.mode == 1998) {
            // Each of the three modes reads its own key series, made of the chosen prefix followed
            // by 0 to 14.
            String storePrefix = this.mode == 1996 ? TextDecoder.decode("")
                    : (this.mode == 1997 ? TextDecoder.decode("")
                            : TextDecoder.decode(""));
            for (int i = 0; i < 15; i++) {
                String stored = SaveStore.readString(storePrefix + i);
                ServiceThread3.searchTerms[i] = stored;
            }
        }
        // The flag is read once per pass, so a stop takes effect after at most one sleep, 30 ms or
        // one second.
        while (ServiceThread3.active) {
            try {
                if (this.mode != 4) {
                    GameUtil.sleep(30L);
                    // No step is taken while there is no target; otherwise stepping repeats every
                    // 30 ms until a target matches.
                    if (MainCanvas.battleScreen.target != null && !matches(MainCanvas.battleScreen.target)) {
                        MainCanvas.battleScreen.selectNextTarget(true);
                    }
                } else {
                    GameUtil.sleep(1000L);
                    MainCanvas.battleScreen.selectNextTarget(true);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    public boolean matches(Widget widget) {
        if (this.mode == 1996 || this.mode == 1997 || this.mode == 1998) {
            // Matching ignores case and outer spaces and is a substring test: the term " Wolf "
            // matches "grey wolf". Null slots are skipped, and a term that trims to empty matches
            // every name.
            String name = widget.describe().toLowerCase().trim();
            for (int i = 0; i < 15; i++) {
                if (ServiceThread3.searchTerms[i] != null && name.indexOf(ServiceThread3.searchTerms[i].toLowerCase().trim()) >= 0) {
                    return true;
                }
            }
            return false;
        }
        if (this.mode == 1) {
            return widget.type == 0;
        }
        if (this.mode == 2) {
            // Mode 2 is a case-sensitive substring test against the single excludeWords entry.
            return widget.describe().indexOf(ServiceThread3.excludeWords[0]) >= 0;
        }
        if (this.mode == 3) {
            // Mode 3 needs an exact, case-sensitive match with one of the keywords.
            String name = widget.describe();
            for (int i = 0; i < ServiceThread3.keywords.length; i++) {
                if (name.equals(ServiceThread3.keywords[i])) {
                    return true;
                }
            }
            return false;
        }
        // Mode 4 and any other mode report no match, though the mode 4 loop never calls this.
        return false;
    }
    /**
     * Fills keywords with 25 entries and excludeWords with one, and leaves 15 null searchTerms
     * slots for run to fill.
     */
    public static void cinitclone() {
        ServiceThread3.active = false;
        ServiceThread3.counter = 0;
        ServiceThread3.keywords = new String[] {
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                    CipherWorker.decrypt("")
                };
        ServiceThread3.excludeWords = new String[] { CipherWorker.decrypt("") };
        ServiceThread3.searchTerms = new String[15];
    }

    /**
     * After this, cinitclone must run again before any mode that reads the arrays is used.
     */
    public static void clears() {
        ServiceThread3.active = false;
        ServiceThread3.counter = 0;
        ServiceThread3.keywords = null;
        ServiceThread3.excludeWords = null;
        ServiceThread3.searchTerms = null;
    }

    static { Bootstrap.init(21); cinitclone(); }
}
