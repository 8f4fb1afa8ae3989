package game.ui2;

public class TypeModeCommand implements Action {
    private final ActionMenuBuilder owner;

    public TypeModeCommand(ActionMenuBuilder builder) {
        this.owner = builder;
    }

    // the tab menu's choice of its first page: the screen is shown again on page 0
    public void execute() {
        this.owner.owner.activate();
        TabMenuScreen.setPageMode(this.owner.owner, (byte) 0);
    }
}
