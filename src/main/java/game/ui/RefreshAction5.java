package game.ui;

// the text page's centre key: as its twin game.ui2 RefreshAction3 (ItemMenu2.refreshLayout, empty there), nothing
public final class RefreshAction5 implements Command2 {
    RefreshAction5(ItemMenu3 menu) {
    }

    public final void execute() {
    }
}
