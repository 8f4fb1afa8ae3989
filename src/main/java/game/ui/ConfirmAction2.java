// ConfirmAction2: the shop screen's yes to its buy question (ItemMenuScreen.onItemClicked): the question closes and one
// of the selected item is bought (-68, mode 4)
package game.ui;

import java.util.Vector;

public class ConfirmAction2 implements Command2 {
    private final ItemMenuScreen screen;

    public ConfirmAction2(ItemMenuScreen screen, int index) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.activeLayer = null;
        Vector items = (Vector) ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.tabIndexOf(screen));
        if (screen.selectedIndex >= 0 && screen.selectedIndex < items.size()) {
            PacketSender.getInstance().buy(((Item2) items.elementAt(screen.selectedIndex)).itemId, 4, 1);
        }
    }
}
