package unnamed;

public final class ShowBalanceAction implements Action {

    final LevelScreen panel;

    ShowBalanceAction(LevelScreen builder) {
        panel = builder;
    }

    public final void perform() {
        if (panel.session.commandMenu.count < panel.session.commandMenu.limitFor(0)) {
            Game.showMessageQuiet(Labels.decryptString(""));
            return;
        } else {
            Game.showChoice(new StringBuffer(Labels.decryptString(""))
              .append(panel.session.commandMenu.limitFor(0))
              .append(Labels.decryptString("")).append(Resources.suffix).toString(), new ScoreAdjustAction(this),new ClearStateAction2(this));
            return;
        }
    }
}
