/*
 * Shows a form of 15 text fields prefilled from saved strings, keyed by a prefix plus the index.
 * OK copies each field into the static values array and saves it, and both OK and Back return to
 * the main canvas. The static arrays come from the class initializer and are released by
 * clearStatics, so initStatics must run again before a later form is built or confirmed.
 */
package game.ui;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.main.GameMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm implements CommandListener {
	public CommandForm form = new CommandForm(CipherWorker.decrypt(""));
	public Command okCommand;
	public Command cancelCommand;
	public static TextField[] fields;
	public static String[] values;
	static {
		Bootstrap.init(26);
		initStatics();
	}

	public SettingsForm() {
		for(int i = 0; i < 15; ++i) {
			String s;
			// A missing saved value gives an empty field.
			if((s = SaveStore.readString(String.valueOf(CipherWorker.decrypt("") + i))) == null) s= "";
			// Labels count from 1 while keys count from 0. Each field holds up to 50 characters,
			// and constraint 0 is TextField.ANY.
			fields[i] = new TextField(CipherWorker.decrypt("") + (i + 1) + CipherWorker.decrypt(""),  s, 50, 0);
			form.append(fields[i]);
		}
		okCommand = new Command(CipherWorker.decrypt(""), Command.OK, 1);
		cancelCommand = new Command(CipherWorker.decrypt(""), Command.BACK, 2);
		form.addCommand(okCommand);
		form.addCommand(cancelCommand);
		form.setCommandListener(this);
	}

	public final void show() {
		DisplayManager.getInstance(GameMidlet.instance).setScreen(form);
	}
	@Override
	public void commandAction(Command command, Displayable displayable) {
		// Commands are matched by identity against the two instances created in the constructor.
		if(command == okCommand) {
			for(int i = 0; i < 15; ++i) {
				values[i] = fields[i].getString();
				SaveStore.writeString(String.valueOf(Labels.text("") + i), fields[i].getString());
			}
			DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable)MainCanvas.instance);
		} else if(command == cancelCommand) {
			DisplayManager.getInstance(GameMidlet.instance).setScreen((Displayable)MainCanvas.instance);
		}
	}
	public static void initStatics() {
		fields = new TextField[15];
		values = new String[15];
	}
	public static void clearStatics() {
		fields = null;
		values = null;
	}

    // its callers open it under this name
    public void open() {
        show();
    }
}
