package unnamed;

public final class ToggleAction2 implements Command2 {

    ToggleAction2(ActionMenuBuilder builder) {
        owner = builder;
    }

    public final void execute() {
        ItemTable.clearTopLevel(owner.owner, false);
        owner.owner.pendingRow = -1;
        owner.owner.refresh();
    }

    private ActionMenuBuilder owner;
}
