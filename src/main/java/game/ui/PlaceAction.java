package game.ui;

import java.util.Vector;

// An item's cell on the inventory page: the select key shows the item's details beside the cell (the details request,
// 21, goes the first time); the page's left soft key opens its menu, with the item menu's own actions: use or equip
// (29), equip or remove (-52 12: equip for a bag item, remove for an equipped one), drop (-52 13)
public class PlaceAction implements Command2 {
    private MenuScreen4 menu;
    private Item2 item;
    private final int index;

    public PlaceAction(MenuScreen4 menu, Item2 item, int index) {
        this.menu = menu;
        this.item = item;
        this.index = index;
    }

    public void execute() {
        MenuScreen4.drawSprite(menu, item, menu.selected, index % menu.columns * 18, index / menu.columns * 18);
    }

    public void openMenu() {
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
