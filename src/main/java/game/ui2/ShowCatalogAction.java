package game.ui2;

// The equipped slot's first row (ItemGridScreen2.buildCellPopup): the shown unit's name as a tip, as its twins' first
// commit show it (unnamed ShowCatalogAction, game.ui RenderAction)
public class ShowCatalogAction implements Action {
    private ItemGridScreen2 screen;

    public ShowCatalogAction(ItemGridScreen2 screen) {
        this.screen = screen;
    }

    public void execute() {
        if (!ItemGridScreen2.activeOverlay.name.equals("")) {
            ItemGridScreen2.showTextAt(screen, Unit2.joinWithPrefix(ItemGridScreen2.activeOverlay.name, MenuStrings.decode("")), 80, 120);
        }
    }
}
