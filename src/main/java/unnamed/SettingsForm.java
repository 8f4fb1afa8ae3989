package unnamed;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.midlet.MainMidlet;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class SettingsForm implements CommandListener {
   public static String[] values;
   public CommandForm form = new CommandForm(CipherTableWorker.decryptString(""));
   public Command saveCommand;
   public Command cancelCommand;
   public static TextField[] fields;

   public SettingsForm() {
      for(int i = 0; i < '\u000f'; ++i) {
         String value;
         if((value = RecordStoreUtil.readString(String.valueOf(CipherTableWorker.decryptString("") + i))) == null) {
            value = "";
         }

         fields[i] = new TextField(CipherTableWorker.decryptString("") + (i + 1) + CipherTableWorker.decryptString(""), value, 50, 0);
         this.form.append(fields[i]);
      }

      this.saveCommand = new Command(CipherTableWorker.decryptString(""), 4, 1);
      this.cancelCommand = new Command(CipherTableWorker.decryptString(""), 2, 2);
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
         for(int i = 0; i < '\u000f'; ++i) {
            values[i] = fields[i].getString();
            RecordStoreUtil.writeString(String.valueOf(Messages.text("") + i), fields[i].getString());
         }

         DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
      } else {
         if(command == this.cancelCommand) {
            DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
         }

      }
   }

   public static void cinitclone() {
      fields = new TextField['\u000f'];
      values = new String['\u000f'];
   }

   public static void clears() {
      fields = null;
      values = null;
   }

   static {
      Loader.init(26);
      cinitclone();
   }
   public boolean open() {
      show();
      return true;
   }
}
