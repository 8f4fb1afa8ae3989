package game.ui;

public final class RemoveItemAction3 implements Command2 {
    private MessageListScreen menu;

    RemoveItemAction3(MessageListScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        Network.getInstance().sendStringOrInt(null, (byte) 2, ((ChatMessage) this.menu.items.elementAt(MessageListScreen.selectedIndex)).level);
        this.menu.items.removeElementAt(MessageListScreen.selectedIndex);
        MessageListScreen.selectedIndex--;
        if (MessageListScreen.selectedIndex < 0) {
            MessageListScreen.selectedIndex = 0;
        }
    }
}
