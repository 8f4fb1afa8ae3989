package game.ui2;

public class EntryPopupAction implements Action {
    public EntryPopupAction(ItemGridScreen2 screen, Object target, int value, int value2) {}
    public void execute() {}
}
