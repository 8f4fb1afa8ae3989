package game.ui2;

public final class ReturnItemAction implements Action {

    private GridMapScreen screen;

    private final Unit2 item;

    ReturnItemAction(GridMapScreen screen, Unit2 item) {
        this.screen = screen;
        this.item = item;
    }

    public final void execute() {
        screen.inventory.addElement(item);
        GridMapScreen.getEquipSlots(screen)[screen.cursor] = null;
        screen.shiftCursor(-1);
    }

}
