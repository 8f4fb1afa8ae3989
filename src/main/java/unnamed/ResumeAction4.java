package unnamed;

public final class ResumeAction4 implements Action {
    private final Item2 item;

    ResumeAction4(DropAction dropAction, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        Network.getInstance().sendShortCommand61(item.rowIndex);
        Game.closeMenu();
    }
}
