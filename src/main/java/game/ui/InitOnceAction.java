package game.ui;

// The server list's select key: picks the highlighted server (its address and flag go with the connect and the login)
// and shows the login screen
public class InitOnceAction implements Command2 {
    public InitOnceAction(ItemListScreen itemListScreen) {
    }

    private boolean loaded;

    public void execute() {
        // the first select also fetches the add-on's flags
        if (!loaded) {
            new RemoteConfigLoader().execute();
            loaded = true;
        }
        ItemListScreen.hintIndex = ItemListScreen.selectedIndex;
        ItemListScreen.levelIndex = ItemListScreen.selectedIndex;
        MainCanvas.gameScene.show();
    }
}
