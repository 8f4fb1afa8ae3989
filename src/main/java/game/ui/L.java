package game.ui;

// the party menu's first row for the leader (twin game.ui2 ItemUseAction): the member under the cursor, with 0
public class L implements Command2 {
    private GridScreen screen;

    public L(GridScreen screen) {
        this.screen = screen;
    }
    public void execute() {
        PacketSender.getInstance().sendIntByte(((MenuEntry2) Creature.members.elementAt(screen.cursor)).index, (byte) 0);
    }
}
