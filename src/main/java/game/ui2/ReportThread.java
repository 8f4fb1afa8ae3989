package game.ui2;

// The in-game menu's select soft key: runs the highlighted entry (opens its sub-menu or its panel)
public class ReportThread implements Action {
    private MenuScreen owner;

    public ReportThread(MenuScreen a0) {
        this.owner = a0;
    }

    public void execute() {
        MenuScreen.activateSelectedOf(this.owner);
    }
}
