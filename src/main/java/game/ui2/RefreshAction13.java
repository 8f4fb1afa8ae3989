package game.ui2;

/** Runs the owner's right-hand menu item and repaints. */
public final class RefreshAction13 implements Action {

    /** Choice list panel that owns this refresh action. */
    private ChoiceMenuAction owner;

    RefreshAction13(ChoiceMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChoiceMenuAction outer = owner;
        ((BaseScreen2) outer.owner).rightItem.action.execute();
        GameCanvas.instance.repaint();
    }
}
