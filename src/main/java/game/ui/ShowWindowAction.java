package game.ui;

public final class ShowWindowAction implements Command2 {
    ShowWindowAction() {
    }

    @Override
    public final void execute() {
        (BattleScreen.battleEngine = BattleScreen.battleHandler).open(MainCanvas.mainMenu.player, MainCanvas.mainMenu.target, BattleScreen.battleHandler.mode);
    }
}
