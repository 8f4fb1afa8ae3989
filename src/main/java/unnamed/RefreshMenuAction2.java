package unnamed;

public final class RefreshMenuAction2 implements Action {

    private GameCore menu;

    RefreshMenuAction2(GameCore core) {
        menu = core;
    }

    public final void perform() {
        menu.refresh();
    }
}
