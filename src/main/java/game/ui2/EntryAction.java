package game.ui2;

import java.util.Vector;

public class EntryAction implements Action {
    public EntryAction(ItemGridScreen2 screen, Vector items, int value, Object target) {}
    public void execute() {}
}
