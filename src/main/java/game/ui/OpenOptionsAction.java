/*
 * A command that opens a two-entry menu through MainCanvas.loader.open with 0: one entry runs a
 * ResetTask3 and the other a ConnectCommand, each built from this command. The constructor ignores
 * its argument.
 */
package game.ui;

import java.util.Vector;

public final class OpenOptionsAction implements Command2 {
    OpenOptionsAction(ShowListAction3 action) {
    }

    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem2(Strings.get(""), new ResetTask3(this)));
        vector.addElement(new MenuItem2(Strings.get(""), new ConnectCommand(this)));
        MainCanvas.loader.open(vector, 0);
    }
}
