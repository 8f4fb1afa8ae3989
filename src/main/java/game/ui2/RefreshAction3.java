package game.ui2;

public final class RefreshAction3 implements Action {

    private ItemMenu2 owner;

    RefreshAction3(ItemMenu2 labelScreen) {
        owner = labelScreen;
    }

    public final void execute() {
        owner.refreshLayout();
    }
}
