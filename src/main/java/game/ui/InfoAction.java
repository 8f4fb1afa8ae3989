package game.ui;

public final class InfoAction implements Command2 {
    final MenuBuilder owner;
    final Item2 entry;

    InfoAction(MenuBuilder builder, Item2 item) {
        this.owner = builder;
        this.entry = item;
    }

    public final void execute() {
        MainCanvas.showChoice((new StringBuffer(Labels.label(""))).append(
                this.entry.getTemplate().name).append(Labels.label("")).append(this.entry.detail).append(Labels.label("")).toString(), new SelectItemAction7(this));
    }
}
