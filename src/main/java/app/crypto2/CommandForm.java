/*
 * Form that always carries the shared exit command and sends every command through its own
 * DelegatingCommandListener. setCommandListener changes only that handler's delegate, so the exit
 * command keeps working whatever listener a caller sets.
 */
package app.crypto2;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

public class CommandForm extends Form {

    public void setCommandListener(CommandListener l) {
        commandHandler.setCommandListener(l);
    }

    public CommandForm(String title) {
        super(title);
        initCommands();
    }

    public CommandForm(String title, Item[] items) {
        super(title, items);
        initCommands();
    }

    private void initCommands() {
        this.addCommand(DelegatingCommandListener.exitCommand);
        // Registered through super so that the platform holds the handler itself.
        super.setCommandListener(this.commandHandler = new DelegatingCommandListener());
    }
    private DelegatingCommandListener commandHandler;
}
