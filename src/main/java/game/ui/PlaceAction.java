package game.ui;

import java.util.Vector;

// The select key on an item of the inventory page: its menu, with the item menu's own actions: use or equip (29),
// equip or remove (-52 12: equip for a bag item, remove for an equipped one), drop (-52 13)
public class PlaceAction implements Command2 {
    private MenuScreen4 menu;
    private Item2 item;

    public PlaceAction(MenuScreen4 a0, Item2 a1, int a2) {
        menu = a0;
        item = a1;
    }

    public void execute() {
        Vector entries = new Vector();
        entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new SelectAction(menu, item)));
        if (item.state == 0) {
            entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendItemCommandAction(menu, item)));
        } else {
            entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new UseItemAction(menu, item)));
        }
        entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendItemAction2(menu, item)));
        MainCanvas.loader.openMenu(entries, 2);
    }
}
