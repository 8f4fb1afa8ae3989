package game.ui;

// the message box's state its actions read (the twin game.ui2 MessageBox): its mode, the item it shows and the line
// that scrolls across it
public class MessageScreen {
    private int mode = 0;
    private short itemId = -1;
    private String scrollText = "";
    public int textDirection = 1;
    public int textOffset;
    public static int getItemId(MessageScreen messageScreen) {
        return messageScreen.itemId;
    }
    public static int getMode(MessageScreen messageScreen) {
        return messageScreen.mode;
    }
    public static void setText(MessageScreen messageScreen, String text) {
        messageScreen.scrollText = text;
    }
}
