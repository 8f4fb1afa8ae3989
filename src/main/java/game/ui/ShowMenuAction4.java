package game.ui;

import java.util.Vector;

// the list screen's select key: its two rows (take the highlighted item, or go on with the queue)
public final class ShowMenuAction4 implements Command2 {
    public MenuScreen3 menu;

    ShowMenuAction4(MenuScreen3 menu) {
        this.menu = menu;
    }

    public final void execute() {
        Vector rows = new Vector();
        rows.addElement(new MenuItem2(CipherWorker.decrypt(""), new ItemSlotAction(this)));
        rows.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowMenuAction3(this)));
        MainCanvas.loader.showItems(rows, 3);
        MainCanvas.activeLayer = null;
    }
}
