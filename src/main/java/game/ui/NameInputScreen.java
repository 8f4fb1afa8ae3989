/*
 * Shows a text-entry form for a name and sends the result back to the main canvas. The static
 * enteredName outlives the screen and seeds the field's initial text, up to 100 characters. OK
 * stores the text and sets ListMenuCommand.label, passed through GameMidlet.fetchBody when it
 * starts with a configured prefix. It then returns to MainCanvas and runs menu command 3; any
 * other command returns and runs command 0.
 */
package game.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import app.main.GameMidlet;
import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;

public final class NameInputScreen implements CommandListener {

    public static String enteredName;
	public CommandForm form = new CommandForm(CipherWorker.decrypt(""));
	/**
	 * Type 4 is Command.OK and type 2 below is Command.BACK in MIDP.
	 */
	public Command okCommand = new Command(CipherWorker.decrypt(""), 4, 1);
	public Command cancelCommand = new Command(CipherWorker.decrypt(""), 2, 2);
    private TextField nameField = new TextField(CipherWorker.decrypt(""), enteredName, 100, 0);

	static {
		Bootstrap.init(66);
		cinitclone();
	}

	public NameInputScreen() {
		form.append(nameField);
		form.addCommand(okCommand);
		form.addCommand(cancelCommand);
		// This screen receives both commands, so commandAction must tell them apart by identity.
		form.setCommandListener(this);
	}

	public void show() {
        DisplayManager.getInstance(GameMidlet.instance).setScreen(form);
	}

	@Override
	public void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) {
			enteredName = nameField.getString();
		    ListMenuCommand.label = (enteredName.startsWith(Strings.get("")) ? GameMidlet.fetchBody(enteredName) : enteredName);
            // The display switches back to the canvas before the menu command runs.
            DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable) MainCanvas.instance);
			new ListMenuCommand(3).execute();
		} else {
			DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable) MainCanvas.instance);
			new ListMenuCommand(0).execute();
		}
	}

	public static void cinitclone() {
		enteredName = "";
	}

	public static void clears() {
		enteredName = null;
	}
}
