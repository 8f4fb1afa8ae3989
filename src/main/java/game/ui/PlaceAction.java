package game.ui;

// An item's cell on the inventory page: the select key shows the item's details beside the cell (the details request,
// 21, goes the first time); the page's left soft key opens its menu (MenuScreen4.buildMenu)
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
}
