// ShowMenuAction: GridScreen's left command on stage 8. Written from its twin in MenuScreen4
// (InitMenuTask: reset, load the current screen, then a left command that undoes it) and from
// ClearSelectionAction2, the command it hands itself to.
package game.ui;

public final class ShowMenuAction implements Command2 {
    private GridScreen screen;

    ShowMenuAction(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.hideTooltip();
        MainCanvas.battleScreen.loader.load(MainCanvas.battleScreen.currentScreen.id);
        this.screen.leftCommand = new MenuItem(Labels.get(""), new ClearSelectionAction2(this));
    }
}
