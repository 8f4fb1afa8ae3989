/*
 * Command that sends a quit packet, clears the player's selection to -1, shows the battle screen,
 * refreshes the menu's items and shows a message.
 */
package game.ui;

public final class ExitAction4 implements Command2 {
    private MainMenuScreen screen;

    ExitAction4(MainMenuScreen exitAction) {
        this.screen = exitAction;
    }

    public final void execute() {
        PacketSender.getInstance().sendQuit();
        ((Widget) MainCanvas.battleScreen.player).selectedIndex = -1;
        MainCanvas.battleScreen.show();
        this.screen.refreshItems();
        MainCanvas.showTextIfAllowed(Strings.decode(""));
    }
}
