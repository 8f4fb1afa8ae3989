package game.ui;

/** Resets a MenuScreen4, reloads the current screen and sets the left button. */
public final class InitMenuTask implements Command2 {

    private MenuScreen4 owner;

    InitMenuTask(MenuScreen4 menu) {
        this.owner = menu;
    }

    public final void execute() {
        this.owner.clearTooltip();
        MainCanvas.battleScreen.loader.load(MainCanvas.battleScreen.currentScreen.id);
        ((ActionMenu) this.owner).leftButton = new MenuItem2(Labels.get(""), new ClearSelectionAction2(this));
    }
}
