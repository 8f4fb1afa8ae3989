/*
 * Builds a form holding one text field with OK and cancel commands and shows it on the midlet's
 * display. On OK the entered text is stored and passed on as MainMenuAction.lastInput, first sent
 * through MainMidlet.fetchUrl when it starts with a decoded prefix. The display then returns to
 * the game canvas and main menu action 3 runs. Any other command returns to the canvas and runs
 * action 0.
 */
package game.ui2;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.sms.MainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class TextInputForm implements CommandListener {
    public CommandForm form = new CommandForm(Strings.decode(""));
    /**
     * MIDP command types: 4 is OK and 2 is BACK, with priorities 1 and 2.
     */
    public Command okCommand = new Command(Strings.decode(""), 4, 1);
    public Command cancelCommand = new Command(Strings.decode(""), 2, 2);
    /**
     * The static text seeds the field when a form is built, so a new form starts with the last
     * entered text.
     */
    public static String text;
    /**
     * Field holds up to 100 characters, with constraint 0 allowing any input.
     */
    private TextField textField = new TextField(Strings.decode(""), text, 100, 0);

    static {
        Loader.register(66);
        cinitclone();
    }

    public static void cinitclone() {
        text = "";
    }

    public static void clears() {
        text = null;
    }

    public TextInputForm() {
        this.form.append(this.textField);
        this.form.addCommand(this.okCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
    }

    public void show() {
        DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            text = this.textField.getString();
            // lastInput gets either the fetched result or the raw text.
            MainMenuAction.lastInput = text.startsWith(StringDecoder.decode("")) ? MainMidlet.fetchUrl(text) : text;
            DisplayManager.getInstance(MainMidlet.instance).setScreen(GameCanvas.instance);
            new MainMenuAction(3).execute();
            return;
        }
        // Every command other than OK, including cancel, ends here.
        DisplayManager.getInstance(MainMidlet.instance).setScreen(GameCanvas.instance);
        new MainMenuAction(0).execute();
    }
}
