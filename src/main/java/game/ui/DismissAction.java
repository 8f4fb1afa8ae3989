package game.ui;

// Two keys: on the item page's kind-3 cells (MenuScreen4.buildMenu) the select key opens the cell's action menu
// (MenuScreen4.buildActionMenu, as the twin unnamed BackAction2); in the choice box of ConfirmDialogAction the no key
// closes the box without a choice
public class DismissAction implements Command2 {
    private MenuScreen4 screen;

    public DismissAction(MenuScreen4 screen) {
        this.screen = screen;
    }

    public DismissAction(ConfirmDialogAction dialog) {
    }

    public void execute() {
        if (this.screen != null) {
            MenuScreen4.buildActionMenu(this.screen);
        } else {
            MainCanvas.clearLayer();
        }
    }
}
