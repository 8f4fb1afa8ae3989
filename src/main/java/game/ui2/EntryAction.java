package game.ui2;

import java.util.Vector;

// Written from its caller (ItemGridScreen2.buildCellMenuItems, a worn piece): takes it off, as GridMapScreen's
// UnequipAction (request 29 on an equipped item moves it back to the bag).
public class EntryAction implements Action {

    private final Object target;

    public EntryAction(ItemGridScreen2 screen, Vector items, int index, Object target) {
        this.target = target;
    }

    public void execute() {
        if (this.target instanceof Unit2) {
            PacketSender.getInstance().sendShort29(((Unit2) this.target).xPos);
        }
    }
}
