/*
 * Shows a form of 15 text fields backed by the record store. The constructor loads each saved
 * string into a field. Save copies every field into the static values array and writes it to the
 * store, then returns to the game canvas; cancel returns without writing. The static arrays come
 * from cinitclone and must exist before a form is built, because clears sets them to null.
 */
package game.ui2;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.sms.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm implements CommandListener {
   public CommandForm form;
   public Command saveCommand;
   public Command cancelCommand;
   public static TextField[] fields;
   public static String[] values;


   public SettingsForm() {
      this.form = new CommandForm(Strings.get(""));

      for(int i = 0; i < 15; ++i) {
         String value;
         // The key is a prefix followed by the index 0..14; a missing record (null) becomes an
         // empty field.
         if((value = RecordStoreHelper.readString(String.valueOf((new StringBuffer(String.valueOf(Strings.get("")))).append(i)))) == null) {
            value = "";
         }

         // The label carries the 1-based field number. Each field holds up to 50 characters with
         // constraint 0, which is TextField.ANY in MIDP.
         fields[i] = new TextField((new StringBuffer(String.valueOf(Strings.get("")))).append(i + 1).append(Strings.get("")).toString(), value, 50, 0);
         this.form.append(fields[i]);
      }

      // In MIDP, command types 4 and 2 are Command.OK and Command.BACK; the priorities are 1 and
      // 2.
      this.saveCommand = new Command(Strings.get(""), 4, 1);
      this.cancelCommand = new Command(Strings.get(""), 2, 2);
      this.form.addCommand(this.saveCommand);
      this.form.addCommand(this.cancelCommand);
      this.form.setCommandListener(this);
   }

   public final void show() {
      DisplayManager.getInstance(MainMidlet.instance).setScreen(this.form);
   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      if(command == this.saveCommand) {
         for(int i = 0; i < 15; ++i) {
            // values and the record for each index are updated in the same pass. The write key is
            // a decoded prefix followed by the index.
            values[i] = fields[i].getString();
            RecordStoreHelper.writeString(String.valueOf((new StringBuffer(String.valueOf(TextDecoder.decode("")))).append(i)), fields[i].getString());
         }

         DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
      } else if(command == this.cancelCommand) {
         DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
      }

   }

   static {
      Bootstrap.init(26);
      cinitclone();
   }

   public static void cinitclone() {
      // Both arrays are sized for the 15 fields that the constructor and commandAction loop over.
      fields = new TextField[15];
      values = new String[15];
   }

   public static void clears() {
      fields = null;
      values = null;
   }
}
