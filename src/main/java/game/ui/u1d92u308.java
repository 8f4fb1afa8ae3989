package game.ui;

public final class u1d92u308 implements Command2 {
    private GridScreen menu;
    private final MaterialEntry entry;

    u1d92u308(GridScreen menu, MaterialEntry entry) {
        this.menu = menu;
        this.entry = entry;
    }

    public final void execute() {
        Profile profile = Profile.findByCode(this.entry.itemId);
        ++profile.count;
        this.menu.itemSlots.removeElement(this.entry);
    }
}
