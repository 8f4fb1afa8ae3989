package unnamed;

public final class ChatSendAction
implements Command2 {
    ChatSendAction(MenuScreen menuScreen) {
        this.menu = menuScreen;
    }

    public final void execute() {
        GameCanvas.closeInput();
        if (MenuScreen.getMode(this.menu) == 1) {
            PacketSender.getInstance().sendStringInt(((GameState) this.menu.items.elementAt(MenuScreen.selectedIndex)).command, ++this.menu.sequence);
        } else {
            PacketSender.getInstance().sendModeSequence(MenuScreen.getMode(this.menu), ++this.menu.sequence);
        }
    }

    private MenuScreen menu;
}
