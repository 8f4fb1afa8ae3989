package game.ui;

// the party menu's second row for the leader (twin game.ui2 OpenInventoryAction): the shown member's id, with 2
public class K implements Command2 {
    public K(GridScreen screen) {
    }
    public void execute() {
        PacketSender.getInstance().sendIntByte(GridScreen.focusActor.selectedId, (byte) 2);
    }
}
