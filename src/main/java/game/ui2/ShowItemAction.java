package game.ui2;

// The cell popup's first row (buildCellPopup): the overlay's name in a text box (twin unnamed ShowStageTask)
public class ShowItemAction implements Action {
    private ItemGridScreen2 screen;

    public ShowItemAction(ItemGridScreen2 screen) {
        this.screen = screen;
    }

    public void execute() {
        ItemGridScreen2.showTextAt(this.screen, Unit2.joinWithPrefix(ItemGridScreen2.activeOverlay.name, Strings.key("")), 80, 120);
        GameCanvas.refresh();
    }
}
