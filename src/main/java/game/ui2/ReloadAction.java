package game.ui2;

public final class ReloadAction implements Action {
    private StateUpdateCommand owner;

    ReloadAction(StateUpdateCommand command) {
        this.owner = command;
    }

    public final void execute() {
        ShowMenuAction2 action2 = this.owner.owner;
        ((BaseScreen2) action2.list).rightItem.action.execute();
        GameCanvas.refresh();
    }
}
