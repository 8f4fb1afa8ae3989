package game.ui2;

public final class ManageUiAction implements Action {

    private ChoiceMenuAction owner;

    ManageUiAction(ChoiceMenuAction doAction) {
        owner = doAction;
    }

    public final void execute() {
        ((BaseScreen2) owner.owner).rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
