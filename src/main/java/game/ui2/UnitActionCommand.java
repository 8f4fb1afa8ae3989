package game.ui2;

public class UnitActionCommand implements Action {
    private final MenuScreen owner;

    public UnitActionCommand(MenuScreen screen) {
        this.owner = screen;
    }

    // the menu's on/off choice: back to play, tell the server, say the new state, and flip it
    public void execute() {
        GameCanvas.playScreen.activate();
        PacketSender.getInstance().sendToggleSound();
        GameCanvas.showDialogSafe(Actor.enabled ? Strings.get("") : Strings.get(""));
        Actor.enabled = !Actor.enabled;
        this.owner.updateSubMenu();
    }
}
