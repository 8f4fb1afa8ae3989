package game.ui;

public final class RefreshAction19 implements Command2 {
    private ItemSlotAction parent;

    RefreshAction19(ItemSlotAction slot) {
        this.parent = slot;
    }

    public final void execute() {
        ItemSlotAction slotAction = this.parent;
        ShowMenuAction4 screen = slotAction.screen;
        screen.menu.rightButton.action.execute();
        MainCanvas.clearLayer();
    }
}
