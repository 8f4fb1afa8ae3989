/*
 * The single CommandListener each CommandForm and CommandList registers with the platform. It
 * handles the shared exit command by calling the callback's onExit. It passes every other command
 * to a replaceable delegate and reports anything the delegate throws through handleError, naming
 * the delegate as its source.
 */
package app.crypto2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class DelegatingCommandListener implements CommandListener {

    public void commandAction(Command command, Displayable displayable) {
        if (command == DelegatingCommandListener.exitCommand) {
            DisplayManager.callback.onExit();
        } else if (this.delegate != null) {
            try {
                this.delegate.commandAction(command, displayable);
            } catch (Throwable t) {
                DisplayManager.callback.handleError(t, this.delegate);
            }
        }
    }

    public void setCommandListener(CommandListener commandListener) {
        this.delegate = commandListener;
    }
    /**
     * One shared instance, so the identity test in commandAction recognises it on every screen.
     */
    public static final Command exitCommand = new Command(StringDecoder.decryptString(""), Command.EXIT, 8);
    private CommandListener delegate;
}
