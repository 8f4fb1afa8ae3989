/*
 * Runs a background loop that, while the shared static running flag is set, keeps re-enabling
 * input on the game screen, either once a second or whenever the current target fails a filter
 * chosen by the instance's mode. showMenu offers seven entries, each wrapping a new instance with
 * its own mode, and choosing one calls execute, which flips running and starts that instance's
 * thread. Modes 1996 to 1998 first fill fifteen match terms from the record store, modes 2 and 3
 * compare against the static keyword arrays, and mode 1 checks the element level. The static
 * initializer runs initStatics so the arrays exist at class load, and clearStatics nulls them.
 */
package unnamed;

import java.util.Vector;

public class AutoTaskThread2 extends Thread implements Command2 {
    /**
     * Static, so it is shared by every instance: clearing it from any instance ends the loop of
     * whichever thread is running.
     */
    public static boolean running;
    private int mode;
    public static int counter;
    /**
     * Exact labels for mode 3; altKeywords holds the single substring used by mode 2, and
     * matchTerms holds fifteen slots for modes 1996 to 1998, where null slots are skipped.
     */
    public static String[] keywords;
    public static String[] altKeywords;
    public static String[] matchTerms;

    AutoTaskThread2(int mode) {
        this.mode = mode;
    }

    public void showMenu() {
        Vector items = new Vector();
        // The mode passed here is the only thing that sets one entry apart from another, since
        // execute, run and matches all branch on it.
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(1998)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(1997)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(1996)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(1)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(2)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(3)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new AutoTaskThread2(4)));
        GameCanvas.musicPlayer.showList(items, 3);
    }

    // Toggles the auto-task state and starts this thread if it was switched on
    @Override
    public final void execute() {
        if (this.mode == 1999) {
            if (running) {
                running = false;
            } else {
                showMenu();
            }
        } else if (this.mode == 1 || this.mode == 2 || this.mode == 3 || this.mode == 4 || this.mode == 1996 || this.mode == 1997 || this.mode == 1998) {
            // A single toggle: switching on starts this thread, and switching off lets the loop in
            // run exit on its next check.
            running = !running;
            if (running) {
                start();
            }
        }
    }

    // Watcher thread loop: periodically checks the target and re-enables input
    @Override
    public final void run() {
        if (this.mode == 1996 || this.mode == 1997 || this.mode == 1998) {
            // Record store keys are this prefix followed by the index 0 to 14, so each of these
            // three modes reads its own set of fifteen terms.
            String prefix = this.mode == 1996 ? Messages.decode("") : this.mode == 1997 ? Messages.decode("") : Messages.decode("");
            for (int i = 0; i < 15; i++) {
                String s = RecordStoreUtil.readString(new StringBuffer().append(prefix).append(i).toString());
                matchTerms[i] = s;
            }
        }
        // The flag is read once per pass, so after it is cleared the loop ends within one sleep
        // period.
        while (running) {
            try {
                if (this.mode != 4) {
                    GameUtil.sleep(30L);
                    // Input is re-enabled only when a target exists and it does not pass the
                    // filter, and the check repeats every 30 ms.
                    if (GameCanvas.gameScreen.target != null && !matches(GameCanvas.gameScreen.target)) {
                        GameCanvas.gameScreen.setInputEnabled(true);
                    }
                } else {
                    // Mode 4 ignores the target and re-enables input once a second.
                    GameUtil.sleep(1000L);
                    GameCanvas.gameScreen.setInputEnabled(true);
                }
            } catch (Exception e) {
                // An exception is only printed, and the loop carries on with the next pass.
                System.out.println(e);
            }
        }
    }

    // Returns true if the element passes the filter of the current mode
    public boolean matches(UiElement e) {
        // Mode 1 accepts level 0 elements, mode 2 a label containing altKeywords[0], and mode 3 a
        // label equal to any keyword; every other mode returns false.
        if (this.mode != 1996 && this.mode != 1997 && this.mode != 1998) {
            if (this.mode == 1) {
                return e.level == 0;
            }
            if (this.mode == 2) {
                return e.describe().indexOf(altKeywords[0]) >= 0;
            }
            if (this.mode == 3) {
                String lbl = e.describe();
                for (int i = 0; i < keywords.length; i++) {
                    if (lbl.equals(keywords[i])) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        // The comparison ignores case and surrounding spaces, so the label " Big Wolf " becomes
        // "big wolf" and matches a stored term "Wolf".
        String lbl2 = e.describe().toLowerCase().trim();
        for (int j = 0; j < 15; j++) {
            if (matchTerms[j] != null && lbl2.indexOf(matchTerms[j].toLowerCase().trim()) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static void initStatics() {
        running = false;
        counter = 0;
        keywords = new String[]{KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt(""), KeyScheduleThread.decrypt("")};
        altKeywords = new String[]{KeyScheduleThread.decrypt("")};
        matchTerms = new String[15];
    }

    public static void clearStatics() {
        running = false;
        counter = 0;
        keywords = null;
        altKeywords = null;
        matchTerms = null;
    }

    static {
        Loader.register(21);
        initStatics();
    }
   public static boolean flag;
}
