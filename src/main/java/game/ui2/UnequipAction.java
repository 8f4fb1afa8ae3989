package game.ui2;

import java.util.Vector;

// Written from its caller (GridMapScreen.openEquipMenu, a worn piece): takes it off; request 29 on an
// equipped item moves it back to the bag (the live panel sends the same, sendShort29).
final class UnequipAction implements Action {

    private final Object item;

    UnequipAction(GridMapScreen owner, Vector worn, int index, Object item) {
        this.item = item;
    }

    public final void execute() {
        if (this.item instanceof Unit2) {
            PacketSender.getInstance().sendShort29(((Unit2) this.item).xPos);
        }
    }
}
