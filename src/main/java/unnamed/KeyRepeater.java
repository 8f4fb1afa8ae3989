/*
 * Lets the user set up and trigger automatic key presses, with one class acting as menu builder,
 * command and background thread, chosen by a mode code. Mode 100 shows a two-entry menu, and each
 * entry holds a new instance with mode 101 or 102. Mode 101 toggles the shared running flag and
 * starts a polling thread, and mode 102 opens a text field whose submit command is mode 103. Mode
 * 103 parses the field into the shared threshold that the thread compares against the target's
 * health. Mode 104 sends three fixed commands at once.
 */
package unnamed;

import java.util.Vector;

public class KeyRepeater extends Thread implements Command2 {

    /**
     * Health level at or below which the run loop acts; it is 200000 after class load, 0 after
     * clears, and otherwise the last value accepted by mode 103.
     */
    public static long threshold;
    int mode;

     /**
      * Shared by every instance; mode 101 flips it and run polls it, so clearing it ends a running
      * loop after its current sleep.
      */
     public static boolean running;

     static {
         Loader.init(37);
         cinitclone();
     }

    /**
     * The mode code must be 100 to 104 for execute to do anything; any other value falls through
     * the switch.
     */
    KeyRepeater(int action) {
        mode = action;
    }

    /**
     * The first label reflects whether the loop is running and the second shows the current
     * threshold, so the menu is rebuilt after each change to show fresh values.
     */
    public void showMenu() {
        Vector items = new Vector();
        String label = new StringBuffer(KeyScheduleThread.decrypt(""))
                .append(running ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt(""))
                .toString();
        items.addElement(new MenuItem(label, new KeyRepeater(101)));
        label = new StringBuffer(KeyScheduleThread.decrypt(""))
                .append(GameCanvas.formatNumber(threshold))
                .toString();
        items.addElement(new MenuItem(label, new KeyRepeater(102)));
        GameCanvas.musicPlayer.showOptions(items, 3);
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 100: {
                showMenu();
                break;
            }
            case 101: {
                running = !running;
                if (!running) {
                    break;
                }
                // The thread is started on the menu entry's own instance, and its loop runs until
                // running is cleared again.
                start();
                break;
            }
            case 102: {
                promptThreshold();
                break;
            }
            case 103: {
                try {
                    // Text that is not a number throws NumberFormatException and lands in the
                    // catch below; the int is widened to long for the threshold.
                    long value = Integer.parseInt(GameCanvas.fieldScreen.textField.getText());
                    // A value below 1 returns without closing the field or changing the threshold,
                    // so an entry of 0 leaves the prompt open.
                    if (value < 1 || GameCanvas.fieldScreen.textField.getText() == null) {
                        return;
                    }
                    threshold = value;
                    // The overlay is cleared and the menu reopened so the new threshold shows in
                    // its label.
                    GameCanvas.overlay = null;
                    showMenu();
                } catch (Exception e) {
                    GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                }
                break;
            }
            case 104: {
                pressKeys();
                break;
            }
        }
    }

    @Override
    public final void run() {
        // no keys are configured, so the loop below presses nothing
        int[] keys = {};
        while (running) {
            try {
                // Polls every 32 ms; any exception, including a target that is not an Actor, is
                // swallowed so the loop keeps going.
                Thread.sleep(32);
                if (GameCanvas.gameScreen.target == null) {
                    continue;
                }
                // Acts only at or below the threshold; with the default 200000, a target at 150000
                // health qualifies and one at 250000 does not.
                if (((Actor) GameCanvas.gameScreen.target).health <= threshold) {
                    for (int i = 0; i < keys.length; i++) {
                        GameCanvas.instance.KeyPressed(keys[i]);
                        GameUtil.sleep(32);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void promptThreshold() {
        // Submitting the field runs a mode 103 instance, and the field is then installed as the
        // overlay so it receives input.
        GameCanvas.fieldScreen.open(KeyScheduleThread.decrypt(""),
                new KeyRepeater(103), 1, 14, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public void pressKeys() {
        // The three codes are sent in this order, each with byte 0 and int 0.
        int[] keys = {-29, -4, -5};
        for (int i = 0; i < keys.length; i++) {
            PacketSender.getInstance().sendShortByteIntCommand(keys[i], (byte) 0, 0);
        }
    }

    public static void cinitclone() {
        threshold = 200000;
        running = false;
    }

    /**
     * With threshold 0, the loop acts only on a target whose health is 0 or less.
     */
    public static void clears() {
        threshold = 0;
        running = false;
    }
}
