/*
 * Form of fifteen text fields filled from stored strings and shown through the display manager. On
 * OK each field's text is copied into the static values array and written back to storage, then
 * the main canvas is shown again; cancel returns to the canvas without saving. The static arrays
 * are created in the static initializer by cinitclone. After clears sets them to null, building
 * the screen or pressing OK throws NullPointerException until cinitclone runs again.
 */
package game.ui;

import app.crypto2.DisplayManager;
import app.main.GameMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsScreen implements CommandListener {
    public Persistence.Form2 form = new Persistence.Form2(CipherWorker.decrypt(""));
    public Command okCommand;
    public Command cancelCommand;
    public static TextField[] inputFields;
    public static String[] values;

    static {
        Bootstrap.init(27);
        cinitclone();
    }

    public SettingsScreen() {
        for(int i = 0; i < 15; ++i) {
            String stored;
            // A key with no stored string reads back as null and becomes an empty field, so the
            // TextField never gets null.
            if ((stored = SaveStore.readString(String.valueOf(CipherWorker.decrypt("") + i))) == null) {
                stored = "";
            }

            // Keys are numbered from 0 while the visible labels use i+1, so they run 1 to 15. Each
            // field takes up to 50 characters, and constraint 0 is TextField.ANY.
            SettingsScreen.inputFields[i] = new TextField(CipherWorker.decrypt("") + (i + 1) + CipherWorker.decrypt(""), stored, 50, 0);
            this.form.append(SettingsScreen.inputFields[i]);
        }

        // Command type 4 is OK and 2 is BACK; priorities 1 and 2 rank OK first.
        this.okCommand = new Command(CipherWorker.decrypt(""), 4, 1);
        this.cancelCommand = new Command(CipherWorker.decrypt(""), 2, 2);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
    }

    public final void show() {
        DisplayManager.getInstance(GameMidlet.instance).setScreen(this.form);
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        int i;
        if (command == this.okCommand) {
            // Store every field and return to the main canvas
            for(i = 0; i < 15; ++i) {
                // values receives the same text that is written to storage, index by index from 0
                // to 14.
                SettingsScreen.values[i] = SettingsScreen.inputFields[i].getString();
                SaveStore.writeString(String.valueOf(Strings.get("") + i), SettingsScreen.inputFields[i].getString());
            }

            DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable)MainCanvas.instance);
        } else if (command == this.cancelCommand) {
            DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable)MainCanvas.instance);
        }
    }

    /**
     * Builds both arrays with 15 slots, the count the constructor and the OK handler loop over.
     */
    public static void cinitclone() {
        SettingsScreen.inputFields = new TextField[15];
        SettingsScreen.values = new String[15];
    }

    public static void clears() {
        SettingsScreen.inputFields = null;
        SettingsScreen.values = null;
    }

    // its callers open it under this name
    public void open() {
        show();
    }
}
