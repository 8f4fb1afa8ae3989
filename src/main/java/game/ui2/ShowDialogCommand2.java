package game.ui2;

// Written from its callers (no file held it): the action of a storage row (ScrollingLabel2, ItemGridScreen2's row
// buttons); as its twin game.ui NoopAction2 (SlotView's action) it does nothing
public class ShowDialogCommand2 implements Action {
    public ShowDialogCommand2(ItemGridScreen2 screen) {}

    public void execute() {
    }
}
