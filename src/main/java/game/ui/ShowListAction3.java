/*
 * Opens a two-entry menu: the item given at construction, then an entry whose action is an
 * OpenOptionsAction built around this command.
 */
package game.ui;

import java.util.Vector;

public final class ShowListAction3 implements Command2 {
    private final MenuItem2 listItem;

    ShowListAction3(LoginScreen loginScreen, MenuItem2 item) {
        this.listItem = item;
    }

    public final void execute() {
        Vector<MenuItem2> vector = new Vector<MenuItem2>();
        vector.addElement(this.listItem);
        vector.addElement(new MenuItem2(Strings.decode(""), new OpenOptionsAction(this)));
        MainCanvas.loader.open(vector, 0);
    }
}
