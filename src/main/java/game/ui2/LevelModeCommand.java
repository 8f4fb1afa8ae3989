package game.ui2;

public class LevelModeCommand implements Action {
    private final ActionMenuBuilder owner;

    public LevelModeCommand(ActionMenuBuilder builder) {
        this.owner = builder;
    }

    // the tab menu's choice of its second page: the screen is shown again on page 1
    public void execute() {
        this.owner.owner.activate();
        TabMenuScreen.setPageMode(this.owner.owner, (byte) 1);
    }
}
