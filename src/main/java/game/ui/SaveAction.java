package game.ui;

public final class SaveAction implements Command2 {
    private EntryDetailCommand owner;

    SaveAction(EntryDetailCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendCommandPair(MainCanvas.battleScreen.grid.regionId, this.owner.owner.selected);
        MainCanvas.closeMenu();
    }
}
