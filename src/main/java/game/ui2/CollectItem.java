package game.ui2;

public final class CollectItem implements Action {

    private GridMapScreen owner;
    private final ItemRecord item;

    CollectItem(GridMapScreen owner, ItemRecord item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        if (owner.inventory.size() < 5) {
            item.count--;
            if (item.count <= 0) {
                owner.bagItems.removeElement(item);
            }
            GridPoint d = new GridPoint(item.code);
            d.posY = item.id;
            owner.inventory.addElement(d);
        }
    }
}
