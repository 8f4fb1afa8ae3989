package game.ui;

// Marks BotThread2 as waiting, clears the active layer, shows the item
// list screen and flushes the network client.
public final class StartGameAction2 implements Command2 {
    StartGameAction2(BattleScreen screen) {
    }

    @Override
    public final void execute() {
        BotThread2.waiting = true;
        MainCanvas.activeLayer = null;
        ItemListScreen.getInstance().show();
        NetworkClient.getInstance().flush();
    }
}
