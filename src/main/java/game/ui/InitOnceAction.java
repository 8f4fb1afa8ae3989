package game.ui;

// The server list's select key: picks the highlighted server (its address and flag go with the connect and the login)
// and shows the login screen
public class InitOnceAction implements Command2 {
    public InitOnceAction(ItemListScreen a0) {
    }

    public void execute() {
        ItemListScreen.hintIndex = ItemListScreen.selectedIndex;
        ItemListScreen.levelIndex = ItemListScreen.selectedIndex;
        MainCanvas.gameScene.show();
    }
}
