package game.ui;

// The character screen's use key: plays the selected character (as the add-on's AutoTask does it); the radar screen
// shows until the server's player state and map put the player on the play screen
public class EnterLevelAction implements Command2 {
    private final ItemMenu2 screen;

    public EnterLevelAction(ItemMenu2 itemMenu) {
        this.screen = itemMenu;
    }

    public void execute() {
        PacketSender.getInstance().sendIntAndByte(this.screen.items[this.screen.selectedIndex].slotId, 1);
        RadarScreen.getInstance().show();
        ItemMenu2.getInstance().slots = null;
        ItemMenu2.instance = null;
    }
}
