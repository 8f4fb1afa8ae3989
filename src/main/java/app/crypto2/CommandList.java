/*
 * List version of CommandForm: the shared exit command is added on construction, and
 * setCommandListener retargets the private handler instead of replacing the listener the platform
 * sees.
 */
package app.crypto2;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class CommandList extends List {

    public void setCommandListener(CommandListener l) {
        commandHandler.setCommandListener(l);
    }

    public CommandList(String title, int type) {
        super(title, type);
        initCommands();
    }

    public CommandList(String title, int type, String[] stringElements,
            Image[] imageElements) {
        super(title, type, stringElements, imageElements);
        initCommands();
    }

    private void initCommands() {
        this.addCommand(DelegatingCommandListener.exitCommand);
        // super is needed here. The override would pass the new handler to its own
        // setCommandListener, so it would delegate to itself and never be registered with the
        // platform.
        super.setCommandListener(this.commandHandler = new DelegatingCommandListener());
    }
    private DelegatingCommandListener commandHandler;
}
