package game.ui;

// RefreshAction21 — sets chapter 5 when hints are shown, then refreshes the owner.
// Complexity: O(1).
public final class RefreshAction21 implements Command2 {
    private ShowMenuAction2 owner;

    RefreshAction21(ShowMenuAction2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (MainCanvas.showHints) {
            this.owner.owner.chapter = 5;
        }
        this.owner.owner.enterSpellSelection();
    }
}
