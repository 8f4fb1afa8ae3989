package game.ui;

// the item pages' buy key by kind (MenuScreen4.setTitleItem): its twin game.ui2 PlaceItemAction4 buys the item under
// the cursor after the gold checks; here not written (see README)
public class TitleAction implements Command2 {
    public TitleAction(MenuScreen4 screen, int kind) {
    }
    public void execute() {
    }
}
