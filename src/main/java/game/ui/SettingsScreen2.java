/*
 * LCDUI form of fifteen text fields, each prefilled from SaveStore under a key made of a looked-up
 * prefix and the field index. OK copies every field into savedValues, writes each back to
 * SaveStore, then shows MainCanvas again. Cancel shows MainCanvas without saving. inputFields and
 * savedValues are static and filled by cinitclone, so clears must not run between building an
 * instance and handling its commands.
 */
package game.ui;

import app.crypto2.DisplayManager;
import app.main.GameMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsScreen2 implements CommandListener {
    /**
     * Shared by all instances, so building a new screen replaces the fields an earlier one used.
     */
    public static TextField[] inputFields;
    public Persistence.Form2 form=new Persistence.Form2(Strings.lookup(""));
    public Command okCommand;
    public Command cancelCommand;
    public static String[] savedValues;

    static {
        Bootstrap.init(28);
        cinitclone();
    }

    public SettingsScreen2() {
        // Keys use i from 0 to 14, while the labels show i+1, so field 0 is numbered 1.
        for(int i=0;i<15;i++) {
            String saved=SaveStore.readString(String.valueOf
                    (Strings.lookup("")+i));
            // A missing stored value shows as an empty field.
            if(saved==null) {
                saved="";
            }
            // Each field holds up to 50 characters with constraint 0, TextField.ANY.
            inputFields[i]=new TextField(Strings.lookup("")+(i+1)+
                    Strings.lookup(""),
                    saved,50,0);
            form.append(inputFields[i]);
        }
        // Command types 4 and 2 are Command.OK and Command.BACK, with priorities 1 and 2.
        okCommand=new Command(Strings.lookup(""),4,1);
        cancelCommand=new Command(Strings.lookup(""),2,2);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
    }
    public final void show() {
        DisplayManager.getInstance(GameMidlet.instance.midlet).setScreen(form);
    }
    @Override
    public void commandAction(Command command,Displayable displayable) {
        if(command==okCommand) {
            for(int i=0;i<15;i++) {
                // Fills the shared savedValues slot by slot, in the same order as the fields.
                savedValues[i]=inputFields[i].getString();
                SaveStore.writeString(String.valueOf(CipherWorker.decrypt("")+i),
                        inputFields[i].getString());
            }
            // Same exit as Cancel, reached only after all fifteen values are written.
            DisplayManager.getInstance(GameMidlet.instance.midlet).setScreen((Displayable)
                    MainCanvas.instance);
        } else if(command==cancelCommand) {
            DisplayManager.getInstance(GameMidlet.instance.midlet).setScreen((Displayable)
                    MainCanvas.instance);
        }
    }

    public static void cinitclone() {
        // Fifteen slots, matching the loop bounds in the constructor and commandAction.
        inputFields=new TextField[15];
        savedValues=new String[15];
    }

    public static void clears() {
        inputFields = null;
        savedValues = null;
    }

    // its callers open it under this name
    public void open() {
        show();
    }
}
