package game.ui2;

public final class RetryConnectionAction implements Action {
    private GridMapScreen holder;

    RetryConnectionAction(GridMapScreen holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        if (GridMapScreen.battleScreen == null) {
            return;
        }
        if (GridMapScreen.battleScreen.lastAutoSaveTime != -1 || GridMapScreen.battleScreen.heroOffsetY > -1) {
            GridMapScreen.retryConnection(this.holder);
        }
    }
}
