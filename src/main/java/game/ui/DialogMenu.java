package game.ui;

// The chat's way back: the screen it was opened over
public class DialogMenu {
    private BaseScreen screen;

    public static DialogMenu getInstance(ChatScreen chatScreen) {
        DialogMenu back = new DialogMenu();
        back.screen = ChatScreen.getBackground(chatScreen);
        return back;
    }

    public void show() {
        if (screen != null) {
            screen.show();
        }
    }
}
