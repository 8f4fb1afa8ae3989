package game.ui;

public final class ShowWindowAction implements Command2 {
    ShowWindowAction() {
    }

    @Override
    public final void execute() {
        (BattleScreen.battleEngine = BattleScreen.battleHandler).open(MainCanvas.battleScreen.player, MainCanvas.battleScreen.target, BattleScreen.battleHandler.mode);
    }
}
