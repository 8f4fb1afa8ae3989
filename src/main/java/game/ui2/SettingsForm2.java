/*
 * Shows an LCDUI form of 15 text fields, each preloaded from a record-store entry keyed by a
 * lookup text plus its 0-based index. Save writes every field back to the store and to the static
 * values array, then returns to the game canvas. Back returns without saving.
 */
package game.ui2;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.sms.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm2 implements CommandListener {

    public CommandForm form;
    public Command saveCommand;
    public Command backCommand;
    /**
     * Shared static arrays of length 15; clears sets them to null, so cinitclone must run again
     * before another form is built.
     */
    public static TextField[] fields;
    public static String[] values;

    static {
        Loader.init(27);
        cinitclone();
    }

    public SettingsForm2() {
        this.form = new CommandForm(TextTable.lookup(""));

        // Stored keys use index i, while the labels show i + 1, so the first field is labelled 1
        // and stored under 0.
        for (int i = 0; i < 15; ++i) {
            String saved = RecordStoreHelper.readString(String.valueOf(TextTable.lookup("") + i));
            if (saved == null) {
                saved = "";
            }

            fields[i] = new TextField(TextTable.lookup("") + (i + 1) + TextTable.lookup(""), saved, 50, 0);
            this.form.append(fields[i]);
        }

        // Command types 4 and 2 are OK and BACK in LCDUI, with priorities 1 and 2.
        this.saveCommand = new Command(TextTable.lookup(""), 4, 1);
        this.backCommand = new Command(TextTable.lookup(""), 2, 2);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.backCommand);
        this.form.setCommandListener(this);
    }

    public final void show() {
        DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            for (int i = 0; i < 15; ++i) {
                // Both the values array and the record store take the field's text at the moment
                // of saving.
                values[i] = fields[i].getString();
                RecordStoreHelper.writeString(String.valueOf(TextTable.lookup("") + i), fields[i].getString());
            }

            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable) GameCanvas.instance);
        } else if (command == this.backCommand) {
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
}
