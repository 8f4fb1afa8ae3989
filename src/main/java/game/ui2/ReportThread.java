package game.ui2;

// The in-game menu's select soft key: runs the highlighted entry (opens its sub-menu or its panel). It is also the
// add-on's activation thread that SubmitAction2 starts with the typed text (serverUrl); its request is not in the code,
// so the thread started does nothing
public class ReportThread extends Thread implements Action {
    public static String serverUrl;
    private MenuScreen owner;

    public ReportThread(MenuScreen screen) {
        this.owner = screen;
    }

    public void execute() {
        MenuScreen.activateSelectedOf(this.owner);
    }
}
