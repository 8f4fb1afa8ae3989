package unnamed;

public final class ItemActionA implements Action {

    ItemActionA(Board2 board) {
        owner = board;
    }

    public final void perform() {
        Game.gameScreen.controller.selectEntry(((Notice) Creature.entries.elementAt(owner.cursor)).index, (byte) 0);
    }

    private Board2 owner;
}
