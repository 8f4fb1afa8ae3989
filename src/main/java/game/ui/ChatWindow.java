package game.ui;

// the chat panel (ChatScreen) opened on a player's private tab, the player given by its id (OpenChatAction; the twins
// game.ui2 ShareScoreAction and unnamed ConfigResetAction open their chat panel on the player's name): the tab is the
// player's name
public class ChatWindow {
    private static ChatWindow instance;
    public static ChatWindow getInstance() {
        if (instance == null) {
            instance = new ChatWindow();
        }
        return instance;
    }
    public void open() {
        ChatScreen.getInstance().show();
    }
    public void selectTarget(short id) {
        ChatScreen.getInstance().selectTab(nameOf(id));
    }
    public void setRecipient(String text, short id) {
        ChatScreen.getInstance().appendMessage(text, nameOf(id));
    }
    // the name of the player of that id on the map (null, the public tab, for none)
    private static String nameOf(short id) {
        Widget unit = MainCanvas.battleScreen.findAnyEntity(id);
        return unit instanceof BoardView ? ((BoardView) unit).playerName : null;
    }
}
