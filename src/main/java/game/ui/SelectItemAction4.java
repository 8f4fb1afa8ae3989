package game.ui;

public final class SelectItemAction4 implements Command2 {
    private MenuScreen4 owner;
    private final Item2 source;

    SelectItemAction4(MenuScreen4 screen, Item2 source) {
        this.owner = screen;
        this.source = source;
    }

    public final void execute() {
        MenuScreen4.drawLabel(this.owner, this.source.describeEquipment(), this.owner.selected % this.owner.columns * 18, this.owner.selected / this.owner.columns * 18);
    }
}
