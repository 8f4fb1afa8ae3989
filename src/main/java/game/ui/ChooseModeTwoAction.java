package game.ui;

// the yes of the party page's second row (its twin game.ui2 ConfirmExitAction): mode 2 to the server (108), back to the world
public final class ChooseModeTwoAction implements Command2 {
    ChooseModeTwoAction(ae question) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByteOnly((byte) 2);
        MainCanvas.closeMenu();
        MainCanvas.battleScreen.show();
    }
}
