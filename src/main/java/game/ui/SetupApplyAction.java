package game.ui;

// The options screen's last row of its first page: its box, checked or not
public class SetupApplyAction implements Command2 {
    public SetupApplyAction(GridSetupScreen screen) {
    }

    public void execute() {
        GridSetupScreen.allChecked = !GridSetupScreen.allChecked;
    }
}
