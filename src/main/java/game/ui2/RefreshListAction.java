/*
 * Action that pushes the board's currently selected level into the owning tab menu through
 * TabMenuScreen.setLevelIndex.
 */
package game.ui2;

public final class RefreshListAction implements Action {
    private TabMenuScreen owner;

    RefreshListAction(TabMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        TabMenuScreen.setLevelIndex(owner, GameCanvas.board.selectedLevel);
    }
}
