package game.ui;

// The overlay's hotkey (space) opens a screen of the in-game menu: its openScreen under another name
public class ScreenSwitcher {
    public static void switchTo(int screen) {
        MainMenuScreen.openScreen(screen);
    }
}
