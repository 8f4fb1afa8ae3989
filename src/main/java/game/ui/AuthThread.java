package game.ui;

// The in-game menu's select command: opens the highlighted entry (its submenu, or the panel it names)
public class AuthThread implements Command2 {
    public static String sessionKey;
    private MainMenuScreen menu;

    public AuthThread(MainMenuScreen mainMenuScreen) {
        menu = mainMenuScreen;
    }

    public void execute() {
        MainMenuScreen.activateFrom(menu);
    }

    public void start() {
    }
}
