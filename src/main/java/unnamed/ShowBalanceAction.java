package unnamed;

public final class ShowBalanceAction implements Command2 {

    final MenuBuilderCommand panel;

    ShowBalanceAction(MenuBuilderCommand builder) {
        panel = builder;
    }

    public final void execute() {
        if (panel.session.player.count < panel.session.player.priceOf(0)) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        } else {
            GameCanvas.showChoice(new StringBuffer(CipherTableWorker.decryptString(""))
              .append(panel.session.player.priceOf(0))
              .append(CipherTableWorker.decryptString("")).append(GameResources.suffix).toString(), new ScoreAdjustAction(this),new ClearStateAction2(this));
            return;
        }
    }
}
