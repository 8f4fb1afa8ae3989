/*
 * Shows a MIDP form with a single text field and OK and cancel commands, and listens for its own
 * commands. On OK it stores the typed text statically, derives ItemListMenu.lastText from it,
 * switches back to the game canvas and runs ItemListMenu(3). Cancel returns to the canvas and runs
 * ItemListMenu(0). cinitclone resets the stored text for each class load.
 */
package unnamed;

import app.crypto2.CommandForm;
import app.crypto2.DisplayManager;
import app.midlet.MainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class NameInputScreen implements CommandListener {
   public CommandForm form = new CommandForm(KeyScheduleThread.decrypt(""));
   public Command okCommand;
   public Command cancelCommand;
   public static String enteredText;
   private TextField textField;

   static {
      Bootstrap.init(66);
      cinitclone();
   }

   public NameInputScreen() {
      // In MIDP, command types 4 and 2 are OK and BACK.
      this.okCommand = new Command(KeyScheduleThread.decrypt(""), 4, 1);
      this.cancelCommand = new Command(KeyScheduleThread.decrypt(""), 2, 2);
      // Prefilled with the last entered text, with at most 100 characters and no input constraint.
      this.textField = new TextField(KeyScheduleThread.decrypt(""), enteredText, 100, 0);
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
         enteredText = this.textField.getString();
         // Text that starts with the decrypted prefix is passed to MainMidlet.httpGet and its
         // result is stored. Other text is stored unchanged.
         ItemListMenu.lastText = enteredText.startsWith(KeyScheduleThread.decrypt("")) ? MainMidlet.httpGet(enteredText) : enteredText;
         DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
         (new ItemListMenu(3)).execute();
      } else {
         // Any command other than OK leaves enteredText as it was.
         DisplayManager.getInstance(MainMidlet.instance).setScreen((Displayable)GameCanvas.instance);
         (new ItemListMenu(0)).execute();
      }

   }

   public static void cinitclone() {
      enteredText = "";
   }

   public static void clears() {
      enteredText = null;
   }
}
