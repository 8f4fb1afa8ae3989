package game.ui2;

// Written from its callers (StartCommand and ClearSelectionAction5 take it; GridMapScreen's states 21 and 25 give it
// to the left soft key) and game.ui's twin StartAction2: a box asks to start the state's work (StartCommand sends the
// start), or closes (ClearSelectionAction5).
public class StartGameAction2 implements Action {
    StartGameAction2(GridMapScreen screen) {
    }

    public void execute() {
        GameCanvas.showMenu(Strings.text(""), new StartCommand(this), new ClearSelectionAction5(this));
    }
}
