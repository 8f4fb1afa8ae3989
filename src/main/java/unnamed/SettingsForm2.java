/*
 * Form of 15 text fields, each prefilled from a record-store string keyed by a prefix plus its
 * index, with save and cancel commands. Save copies every field into the static values array and
 * writes it to the record store. Either command then returns the display to the game canvas. The
 * static arrays come from cinitclone during class initialization, and clears nulls them, so clears
 * must not precede construction or saving.
 */
package unnamed;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.midlet.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm2 implements CommandListener
{
    public CommandForm form = new CommandForm(CipherTableWorker.decryptString(""));
    public Command saveCommand;
    public Command cancelCommand;
    static 
    {
        // Loader.load(27) runs before the arrays are allocated.
        Loader.load(27);
		cinitclone();
    }

    public SettingsForm2()
    {
		for (int i = 0; i < 15; i++)
		{
			String value = RecordStoreUtil.readString(String.valueOf(CipherTableWorker.decryptString("") + i));
			// A missing record becomes an empty field.
			if(value == null)
			{
				value = "";
			}
			// Each field takes up to 50 characters with constraint 0, TextField.ANY. Labels count
			// 1 to 15 while keys use 0 to 14.
			fields[i] = new TextField(CipherTableWorker.decryptString("") + (i + 1) + CipherTableWorker.decryptString(""), value, 50, 0);
			this.form.append(fields[i]);
		}

		// Command types 4 and 2 are OK and BACK, with priorities 1 and 2.
		this.saveCommand = new Command(CipherTableWorker.decryptString(""), 4, 1);
		this.cancelCommand = new Command(CipherTableWorker.decryptString(""), 2, 2);
		this.form.addCommand(this.saveCommand);
		this.form.addCommand(this.cancelCommand);
		this.form.setCommandListener(this);
    }

    public final void show() 
    {
		DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
	}

    public void commandAction(Command command, Displayable displayable)
    {
		if (command == this.saveCommand)
		{
			for (int i = 0; i < 15; ++i)
			{
				// values keeps an in-memory copy of each saved string alongside the record-store
				// write.
				values[i] = fields[i].getString();
				RecordStoreUtil.writeString(String.valueOf(KeyScheduleThread.decrypt("") + i), fields[i].getString());
			}
			DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
		}
		else if (command == this.cancelCommand)
		{
			DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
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

	public static TextField[] fields;
	public static String[] values;
   /**
    * Shows the form and always returns true.
    */
   public boolean open() {
      show();
      return true;
   }
}
