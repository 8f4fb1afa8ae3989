package game.ui;

// Sends byte 2, returns to the menu and shows the main menu.
public final class DisconnectAction implements Command2 {
    DisconnectAction(OpenDialogTask t) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteOnly((byte)2);
        MainCanvas.clearLayer();
        MainCanvas.battleScreen.show();
    }
}
