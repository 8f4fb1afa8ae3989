package game.ui;

// the shop page's left soft key (GridScreen page 20): its twin game.ui2 SellMenuAction asks to sell the item under the
// cursor, with a yes class (SellItemAction) this package lacks; not written (see README)
public class ag implements Command2 {
    public ag(GridScreen screen) {
    }
    public void execute() {
    }
}
