/*
 * Edits fifteen stored text entries in a form: the constructor loads each entry from the record
 * store into a text field. Save copies every field into the static values array and writes it back
 * under the same key. Save and cancel both return the display to the game canvas. Because fields
 * and values are static arrays built by cinitclone, every instance shares them, and a constructor
 * run after clears throws when it stores a field.
 */
package game.ui2;

import app.sms.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;

public final class SettingsForm3
        implements CommandListener
    {

        public CommandForm menu = new CommandForm(FormStrings.lookup(""));
        public static TextField fields[];
        public static String values[];
        public Command saveCommand;
        public Command cancelCommand;

        public SettingsForm3()
        {
            int i;
            for(i=0;i<15;i++)
            {
            // Keys are a looked-up prefix plus the index 0 to 14; a missing entry opens as an
            // empty field.
            String value = RecordStoreHelper.readString(FormStrings.lookup("")+i);
            if(value == null)
            {
                value = "";
            }
            // Labels count from 1, so the field loaded from key suffix 0 is labeled 1; each field
            // takes up to 50 characters with constraint 0, TextField.ANY.
            fields[i] = new TextField(FormStrings.lookup("") + (i + 1) + FormStrings.lookup(""), value, 50, 0);
            menu.append(fields[i]);
            }
            // Type 4 is Command.OK and type 2 is Command.BACK, with priorities 1 and 2.
            saveCommand = new Command(FormStrings.lookup(""), 4, 1);
            cancelCommand = new Command(FormStrings.lookup(""), 2, 2);
            menu.addCommand(saveCommand);
            menu.addCommand(cancelCommand);
            menu.setCommandListener(this);
        }

        public final void show()
        {
            DisplayManager.getInstance(MainMidlet.instance).setScreen(menu);
        }

        @Override
        public void commandAction(Command command, Displayable displayable)
        {
            // Commands are matched by identity against this instance's own two commands.
            if(command == saveCommand)
            {
                for(int i = 0; i < 15; i++)
                {
                    // values receives each field's text in index order, the same text written to
                    // the record store.
                    values[i] = fields[i].getString();
                    RecordStoreHelper.writeString(FormStrings.lookup("")+i, fields[i].getString());
                }

                DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable) GameCanvas.instance);
            } else
            if(command == cancelCommand)
            {
                DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable) GameCanvas.instance);
            }
        }

        public static void cinitclone()
        {
            fields = new TextField[15];
            values = new String[15];
        }
        
        public static void clears()
        {
            fields = null;
            values = null;
        }
        
        static 
        {
            Loader.setup(28);
            cinitclone();
        }
    }
