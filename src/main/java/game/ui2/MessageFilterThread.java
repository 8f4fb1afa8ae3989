/*
 * A menu item's execute flips the shared static enabled flag and starts the item's own thread.
 * That thread's run polls the play screen's target until the flag is cleared. Whether a target
 * passes is decided by matches, according to the instance's mode.
 */
package game.ui2;

import java.util.Vector;

// The add-on menu's target filter (MenuScreen2), as the twins game.ui ServiceThread3 and unnamed AutoTaskThread2: a
// list of seven filters; while one runs, a target that doesn't pass it gives way to the next (the fourth moves on every
// second); the first three read their fifteen words from the record store
public class MessageFilterThread extends Thread implements Action {
    /**
     * Shared by every instance. Clearing it ends a running filter's loop after its current sleep.
     */
    public static boolean enabled;
    public static String[] keywords = new String[25];
    public static String[] altKeywords = {Strings.get("")};
    /**
     * Shared by modes 1996 to 1998, so the thread started last overwrites the terms of any earlier
     * one.
     */
    public static String[] matchTerms = new String[15];
    /**
     * 1999 is the entry that opens the list. 1996 to 1998 and 1 to 4 are the seven filters.
     */
    private int mode;

    static {
        for (int i = 0; i < keywords.length; i++) {
            keywords[i] = Strings.get("");
        }
    }

    public MessageFilterThread(int mode) {
        this.mode = mode;
    }

    private void showFilters() {
        Vector items = new Vector();
        int[] modes = {1998, 1997, 1996, 1, 2, 3, 4};
        for (int i = 0; i < modes.length; i++) {
            // Each row gets a new instance, because a Thread can be started only once.
            items.addElement(new MenuItem(Strings.get(""), new MessageFilterThread(modes[i])));
        }
        GameCanvas.board.setItems(items, 3);
    }

    public void execute() {
        // While a filter runs, choosing 1999 stops it instead of reopening the list.
        if (this.mode == 1999) {
            if (enabled) {
                enabled = false;
            } else {
                showFilters();
            }
        } else if (this.mode >= 1 && this.mode <= 4 || this.mode >= 1996 && this.mode <= 1998) {
            enabled = !enabled;
            if (enabled) {
                this.start();
            }
        }
    }

    public void run() {
        if (this.mode >= 1996) {
            // The record keys are prefix plus 0 to 14. 1996 and 1997 each have a prefix, and 1998
            // takes the last one.
            String prefix = this.mode == 1996 ? Strings.get("") : this.mode == 1997 ? Strings.get("") : Strings.get("");
            for (int i = 0; i < 15; i++) {
                String stored = RecordStoreHelper.readString(prefix + i);
                matchTerms[i] = stored;
            }
        }
        while (enabled) {
            try {
                if (this.mode != 4) {
                    NetUtil.sleep(30L);
                    if (GameCanvas.playScreen.target != null && !matches(GameCanvas.playScreen.target)) {
                        GameCanvas.playScreen.setBlanked(true);
                    }
                } else {
                    // Mode 4 never calls matches; it blanks the target once a second.
                    NetUtil.sleep(1000L);
                    GameCanvas.playScreen.setBlanked(true);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private boolean matches(Widget2 unit) {
        if (this.mode >= 1996) {
            // Both sides are lowercased and trimmed, so "Grey Wolf" passes the term " wolf " as
            // "grey wolf" contains "wolf".
            String name = unit.describe().toLowerCase().trim();
            for (int i = 0; i < 15; i++) {
                if (matchTerms[i] != null && name.indexOf(matchTerms[i].toLowerCase().trim()) >= 0) {
                    return true;
                }
            }
            return false;
        }
        if (this.mode == 1) {
            return unit.type == 0;
        }
        if (this.mode == 2) {
            return unit.describe().indexOf(altKeywords[0]) >= 0;
        }
        if (this.mode == 3) {
            for (int i = 0; i < keywords.length; i++) {
                // The match is exact and case-sensitive against all 25 keywords.
                if (unit.describe().equals(keywords[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
