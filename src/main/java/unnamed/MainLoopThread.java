package unnamed;

// The action that leaves the game for the server list: drops the connection, loads the title map and shows the list again
public class MainLoopThread implements Command2 {
    private GameCanvas canvas;

    public MainLoopThread(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void execute() {
        launch();
    }

    public static void launch() {
        Connection2.getInstance().disconnect();
        MapData.load(0, null);
        CraftState.getInstance().show();
    }
}
