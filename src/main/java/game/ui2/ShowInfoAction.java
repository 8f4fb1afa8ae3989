package game.ui2;

public final class ShowInfoAction implements Action {
    final ActionMenuBuilder outer;
    final Unit2 entry;

    ShowInfoAction(ActionMenuBuilder outer, Unit2 entry) {
        this.outer = outer;
        this.entry = entry;
    }

    public final void execute() {
        GameCanvas.showChoice(new StringBuffer().append(Labels.label("")).append(this.entry.getTypeDef().label).append(Labels.label("")).append(this.entry.summary).append(Labels.label("")).toString(),
            new SelectNextAction(this));
    }
}
