/*
 * Builds an editable form of 15 text slots loaded from the record store, shows it, and saves or
 * discards the slots when a command is chosen. The static arrays are allocated by cinitclone in
 * the static initializer, which runs before any constructor, and clears nulls them. On save, each
 * slot is copied into values and written back under the same per-index key it was read from.
 * Either command returns the display to the game canvas.
 */
package unnamed;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.midlet.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm3 implements CommandListener {

    /**
     * Per-slot text fields shown in the form. Slot count is hardcoded.
     */
    public static TextField[] fields;
    /**
     * Persistent backing values for the stored fields.
     */
    public static String[] values;
    /**
     * The form holding the 15 text fields and both commands; this object is its listener.
     */
    public CommandForm menu;
    public Command saveCommand;
    public Command cancelCommand;

    public SettingsForm3() {

        // The loop below fills fields, which must already hold 15 slots from cinitclone.
        menu = new CommandForm(Messages.lookup(""));


        for (int i = 0; i < 15; i++) {
            String val = RecordStoreUtil.readString(Messages.lookup("") + i);
            // A slot with no stored record starts as an empty field instead of null.
            if (val == null) {
                val = "";
            }
            // Each field accepts up to 50 characters, with constraint 0 (TextField.ANY), and is
            // labelled with its one-based slot number.
            fields[i] = new TextField(Messages.lookup("") + (i + 1) + Messages.lookup(""),
                    val, 50, 0);
            menu.append(fields[i]);
        }

        // Type 4 is Command.OK and type 2 is Command.BACK; priorities 1 and 2 order them.
        saveCommand = new Command(Messages.lookup(""), 4, 1);
        cancelCommand = new Command(Messages.lookup(""), 2, 2);

        menu.addCommand(saveCommand);
        menu.addCommand(cancelCommand);
        menu.setCommandListener(this);
    }

    public final void show() {
        DisplayManager.getInstance(MainMidlet.instance).setScreen(menu);
    }

    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == saveCommand) {
            // Saves every slot, including empty ones, so a cleared field overwrites its stored
            // record.
            for (int i = 0; i < 15; i++) {
                values[i] = fields[i].getString();
                RecordStoreUtil.writeString(
                        Messages.lookup("") + i, fields[i].getString());
            }
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable) GameCanvas.instance);
        } else if (cmd == cancelCommand) {
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable) GameCanvas.instance);
        }
    }

    public static void cinitclone() {
        fields = new TextField[15];
        values = new String[15];
    }

    public static void clears() {
        fields = null;
        values = null;
    }

    static {
        Loader.initClass(28);
        cinitclone();
    }
   /**
    * Shows the form and always reports success.
    */
   public boolean open() {
      show();
      return true;
   }
}
