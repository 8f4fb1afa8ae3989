package game.ui;

// the party menu's first row for the leader (MenuScreen4's SelectAction3, unnamed ClearItemAction): 50 with the member under the cursor, and 0
public class L implements Command2 {
    private GridScreen screen;

    public L(GridScreen screen) {
        this.screen = screen;
    }
    public void execute() {
        PacketSender.getInstance().sendShortByteFlush(((MenuEntry2) Creature.members.elementAt(screen.cursor)).index, (byte) 0);
    }
}
