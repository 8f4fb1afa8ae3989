package game.ui;

// The options screen's slot row: the selected slot's choices
public class ItemAction implements Command2 {
    private GridSetupScreen screen;

    public ItemAction(GridSetupScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        GridSetupScreen.chooseSlot(this.screen);
    }
}
