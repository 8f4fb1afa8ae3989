package unnamed;

public final class ToggleAction2 implements Command2 {

    ToggleAction2(ActionMenuBuilder builder) {
        owner = builder;
    }

    public final void execute() {
        TabMenuScreen.clearTopLevel(owner.owner, false);
        owner.owner.selectedItem = -1;
        owner.owner.show();
    }

    private ActionMenuBuilder owner;
}
