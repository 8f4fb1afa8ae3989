/*
 * Command that replaces the global menu's items with two entries, one showing a text task and one
 * resuming, and selects the first.
 */
package unnamed;

import java.util.Vector;

public final class MainMenuBuilder implements Command2 {
    MainMenuBuilder(ShowMenuAction3 parent) {
    }

    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowTextTask(this)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ResumeCommand(this)));
        GameCanvas.menu.setItems(items, 0);
    }
}
