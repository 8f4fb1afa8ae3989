package game.ui;

// The options screen's start key: refused on the title map and the maps that allow none, else the checked values
// go to the mode menu
public class GuardedAction implements Command2 {
    private GridSetupScreen screen;

    public GuardedAction(GridSetupScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (MapLoader.mapId == 0 || MapLoader.mapId == 201 || MapLoader.mapId == 70 || MapLoader.mapId == 80) {
            MainCanvas.showTextIfAllowed(Messages.decode(""));
        } else {
            GridSetupScreen.validateAndSubmit(this.screen);
        }
    }
}
