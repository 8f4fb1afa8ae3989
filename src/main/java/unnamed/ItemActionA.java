package unnamed;

public final class ItemActionA implements Command2 {

    ItemActionA(InventoryScreen board) {
        owner = board;
    }

    public final void execute() {
        GameCanvas.gameScreen.controller.sendShortByteCommand22((short) ((Label2) Creature.entries.elementAt(owner.cursor)).index, (byte) 0);
    }

    private InventoryScreen owner;
}
