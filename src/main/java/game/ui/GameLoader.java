package game.ui;

// The scripts' menu's last row (and the bots' way out): leaves the server for the title map and the server list
public class GameLoader implements Command2 {
    public GameLoader(MainCanvas canvas) {
    }

    public void execute() {
        launch();
    }

    public static void launch() {
        NetworkClient.getInstance().disconnect();
        MapLoader.load(0, null);
        ItemListScreen.getInstance().show();
    }
}
